/*
 * Shows a screen offered before uninstalling, with buttons to go back, cancel, or open the system
 * app-details page for this package, plus an anchored ad slot. onCreate wires the buttons, starts
 * collecting the ad-state flow and then requests the ad for ANCHORED_REASON_UNINSTALL; onDestroy
 * destroys the ad for that same action type. Ad states for any other action type are ignored. Both
 * cancel and uninstall go through exitApp, which starts the lock screen when password2 is set and
 * then calls finishAffinity.
 */
package jsg.garvania.hidefile.features.uninstall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dramevik.photovideolocker.hidephotovideo.R

import app.binding.ReasonUninstallBinding

import ads.event.AdState
import ads.event.AdsManager

import common.WindowUtils

import com.example.analytics.AnalyticsManager
import com.example.preference.AppPreferences

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import jsg.garvania.hidefile.features.lock.LockActivity

import kotlinx.coroutines.launch

import ads.ActionType

import app.viewutil.hide
import app.viewutil.setDebouncedClickListener
import app.viewutil.show

@AndroidEntryPoint
class ReasonUninstallActivity : Hilt_ReasonUninstallActivity(R.layout.activity_reason_uninstall),
    CompoundButton.OnCheckedChangeListener {
    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Inflated on first access, which is setContentView in onCreate; LazyThreadSafetyMode.NONE
     * means no locking, so it must be read from a single thread.
     */
    private val binding: ReasonUninstallBinding by lazy(LazyThreadSafetyMode.NONE) {
        ReasonUninstallBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; results are passed to handleResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(StartActivityForResult()) { result: ActivityResult ->
            this.handleResult(
                result
            )
        }

    /**
     * The collector runs while the activity is at least CREATED and is cancelled once it is
     * destroyed. Each branch first returns when the actionType is not ANCHORED_REASON_UNINSTALL,
     * so states for other action types leave the container untouched.
     */
    private fun collectAdState() {
        val flow = adsManager.adStateFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { adState ->
                    when {
                        // Sized sets the container's size for the ad type, banner size and
                        // template size; BannerLoaded and NativeLoaded then fill the container
                        // with the ad, and Hidden hides it.
                        adState is AdState.Sized -> {
                            if (adState.actionType != ActionType.ANCHORED_REASON_UNINSTALL) return@collect
                            binding.bannerContainer.setAdSize(adState.adType, adState.bannerSize, adState.templateSize)
                            binding.bannerContainer.show()
                        }

                        adState is AdState.Hidden -> {
                            if (adState.actionType != ActionType.ANCHORED_REASON_UNINSTALL) return@collect

                            binding.bannerContainer.hide()
                        }

                        adState is AdState.BannerLoaded -> {
                            if (adState.actionType != ActionType.ANCHORED_REASON_UNINSTALL) return@collect

                            binding.bannerContainer.show()
                            binding.bannerContainer.setAdView(adState.adView)
                        }

                        adState is AdState.NativeLoaded -> {
                            if (adState.actionType != ActionType.ANCHORED_REASON_UNINSTALL) return@collect

                            binding.bannerContainer.show()
                            binding.bannerContainer.showNativeAd(adState.nativeAd, adState.nativeAdPlace)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * When password2 is non-empty, LockActivity is started before finishAffinity closes this
     * activity and the activities below it in the task.
     */
    private fun exitApp() {
        if (appPreferences.password2.isNotEmpty()) {
            this.startActivity(LockActivity.createIntent(this))
        }
        finishAffinity()
    }

    private fun setupButtons() {
        // Back is INVISIBLE, which keeps its layout space, when password2 is empty, and VISIBLE
        // otherwise; tapping it only finishes this screen.
        binding.ivBack.visibility =
            if (appPreferences.password2.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.ivBack.setDebouncedClickListener(block = { finish() })

        // Logs the event, runs exitApp, then launches the system app-details settings for a
        // package URI built from this app's packageName, where the user can uninstall.
        binding.btnUninstall.setDebouncedClickListener(block = {
            analyticsManager.logEvent("uninstall_screen_reason")

            exitApp()

            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri =
                Uri.fromParts("package", this@ReasonUninstallActivity.packageName, null)
            intent.data = uri
            resultLauncher.launch(intent)
        })

        binding.btnCancel.setDebouncedClickListener(block = {
            exitApp()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WindowUtils.setupWindow(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setupButtons()

        collectAdState()
        // Collection is set up first, and then the ad for this screen's action type is requested.
        adsManager.loadAd(this, ActionType.ANCHORED_REASON_UNINSTALL)
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy runs.
        adsManager.destroyAd(ActionType.ANCHORED_REASON_UNINSTALL)
        super.onDestroy()
    }

    private fun handleResult(result: ActivityResult) {}

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
        }
    }
}
