/*
 * Shows an uninstall confirmation screen with an anchored ad slot and three buttons. onCreate
 * wires the clicks, starts two collectors on the ads manager's state and event flows, and only
 * then requests the anchored ads and the action ad. "Still uninstall" only asks the manager to
 * show an ACTION_UNINSTALL ad. The reason screen opens later, when the event collector receives a
 * navigation event for that action. Back and "don't uninstall" both leave through exitToLock.
 */
package jsg.garvania.hidefile.features.uninstall

import ads.ActionType
import ads.event.AdEvent
import ads.event.AdState
import ads.event.AdsManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.example.analytics.AnalyticsManager
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UninstallBinding
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.garvania.hidefile.features.lock.LockActivity
import kotlinx.coroutines.launch
import ui.setTransparentStatusBar
import app.viewutil.enableMarquee
import app.viewutil.hide
import clicks.setOnClick
import app.viewutil.show

@AndroidEntryPoint
class UninstallActivity : Hilt_UninstallActivity(R.layout.activity_uninstall) {
	
	@Inject
	lateinit var adsManager: AdsManager
	
	@Inject
	lateinit var appPreferences: AppPreferences
	
	@Inject
	lateinit var analyticsManager: AnalyticsManager
	
	/**
	 * Inflated on first access in onCreate; LazyThreadSafetyMode.NONE skips locking, so it must be
	 * touched only from the main thread.
	 */
	private val binding by lazy(LazyThreadSafetyMode.NONE) { UninstallBinding.inflate(layoutInflater) }
	
	private fun startObserving() {
		lifecycleScope.launch {
			// CREATED keeps collecting while the screen is stopped in the background, and stops
			// only when it is destroyed.
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				// States for any action type other than ANCHORED_UNINSTALL are ignored, so only
				// this screen's banner slot is sized, filled or hidden.
				adsManager.adState().collect { state ->
					when (state) {
						is AdState.Sized ->     if (state.actionType == ActionType.ANCHORED_UNINSTALL) binding.layoutBannerNative.run { setAdSize(state.adType, state.bannerSize, state.templateSize); show() }
						is AdState.BannerLoaded -> if (state.actionType == ActionType.ANCHORED_UNINSTALL) binding.layoutBannerNative.run { show(); setAdView(state.adView) }
						is AdState.NativeLoaded -> if (state.actionType == ActionType.ANCHORED_UNINSTALL) binding.layoutBannerNative.run { show(); showNativeAd(state.nativeAd, state.nativeAdPlace) }
						is AdState.Hidden ->    if (state.actionType == ActionType.ANCHORED_UNINSTALL) binding.layoutBannerNative.hide()
					}
				}
			}
		}
		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				adsManager.adEvents().collect { event ->
					if (event is AdEvent.NavigationEventAction) {
						when (event.action) {
							ActionType.ACTION_UNINSTALL -> {
								startActivity(Intent(this@UninstallActivity, ReasonUninstallActivity::class.java))
							}

							else -> {}
						}
					}
				}
			}
		}
	}
	
	private fun exitToLock() {
		// With a non-empty password2 the lock screen is started before finishing; with an empty
		// one the activity just finishes.
		if (appPreferences.password2.isNotEmpty()) startActivity(LockActivity.createIntent(this))
		finish()
	}
	
	private fun setupClickListeners() {
		binding.btnBack.run {
			// Hidden when password2 is empty, the case where exitToLock only finishes.
			visibility = if (appPreferences.password2.isNotEmpty()) View.VISIBLE else View.GONE
		}
		binding.tvTitleNote.run {
			enableMarquee()
		}
		binding.btnBack.setOnClick { exitToLock() }
		binding.btnDontUninstall.setOnClick { exitToLock() }
		
		binding.btnStillUninstall.setOnClick {
			analyticsManager.logEvent("uninstall_screen_question")
			// No navigation happens here; ReasonUninstallActivity is started by the adEvents
			// collector once the matching navigation event arrives.
			adsManager.showAdForAction(this, ActionType.ACTION_UNINSTALL)
		}
		
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		setTransparentStatusBar()
		WindowCompat.setDecorFitsSystemWindows(window, false)
		setupClickListeners()
		startObserving()
		adsManager.loadAnchored(this, ActionType.ANCHORED_UNINSTALL)
		// Loaded here but never destroyed in onDestroy, which releases only ANCHORED_UNINSTALL.
		adsManager.loadAnchored(this, ActionType.ANCHORED_REASON_UNINSTALL)
		adsManager.loadAdForAction(this, ActionType.ACTION_UNINSTALL)
	}
	
	override fun onDestroy() {
		adsManager.destroyAnchored(ActionType.ANCHORED_UNINSTALL)
		super.onDestroy()
	}
	
}
