/*
 * Runs the two-step password creation screen. Each code the custom input reports on done goes to
 * PasswordSettingViewModel. Its state flow drives the prompt text and colour and clears the input,
 * and its event flow triggers vibration or, on success, analytics and an interstitial. Leaving for
 * MainActivity happens only when adsManager emits a navigation event for the success action, not
 * directly after saving. The banner container shows or hides according to adsManager's ad states
 * for this screen's placement, and that banner ad is destroyed with the activity.
 */
package jsg.garvania.hidefile.features.passwordsetting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import common.WindowUtils
import app.logging.VibrationHelper
import com.example.analytics.AnalyticsManager
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import app.binding.PasswordSettingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigRepository
import ads.ActionType.ACTION_PASSWORD_SETTING_SUCCESS
import ads.ActionType.ANCHORED_HOME
import ads.ActionType.ANCHORED_PASSWORD_SETTING_V2
import app.viewutil.hide
import app.viewutil.show
import ads.event.AdState
import ads.event.AdsManager
import y9.KeyboardListener
import state.PasswordMismatchReason
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import ads.event.AdEvent
import ads.ActionType
import jsg.garvania.hidefile.features.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

@AndroidEntryPoint
class PasswordSettingActivity : Hilt_PasswordSettingActivity(R.layout.activity_password_setting) {
    /**
     * Created on first access, which is setContentView in onCreate; no locking is used because it
     * is only touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PasswordSettingBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so the first code and the attempt count survive configuration
     * changes.
     */
    private val viewModel by viewModels<PasswordSettingViewModel>()

    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var remoteConfigRepository: RemoteConfigRepository
    @Inject lateinit var adsManager: AdsManager

    override val isBannerEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val remoteConfig = remoteConfigRepository.remoteConfig
        if (remoteConfig.isLightStatusBarEnabled()) {
            WindowUtils.setLightStatusBar(this)
        } else {
            WindowUtils.setDarkStatusBar(this)
        }
        WindowUtils.setStatusBarColor(this, R.color.color_background)
        // Only on a fresh start; after recreation the retained view model keeps its current prompt
        // instead of being reset to SETUP_PASSWORD.
        if (savedInstanceState == null) viewModel.setSetupMode(true)
        initHooks()
        setupPasswordInput()
        setupKeyboardListener()
        observeState()
        observeEvents()
        loadAds()
    }

    override fun onDestroy() {
        // Releases only this screen's banner placement before teardown; ANCHORED_HOME, also
        // requested in loadAds, is left alone.
        adsManager.destroyAd(ANCHORED_PASSWORD_SETTING_V2)
        super.onDestroy()
    }

    private fun observeState() {
        val stateFlow = viewModel.stateFlow
        lifecycleScope.launch {
            // CREATED keeps collecting while the screen is stopped and ends only when it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                stateFlow.collect { reason ->
                    lifecycleScope.launch {
                        // Short pause before the message is shown and the input is cleared
                        delay(300)
                        // A null state clears the text; otherwise the message comes from the
                        // reason's messageResId.
                        binding.tvMessage.text = reason?.let { getString(reason.messageResId()) }
                        // Only the first mismatch is red; the second mismatch, which restarts
                        // setup, and the ordinary prompts use the navy text colour.
                        val color = if (reason == PasswordMismatchReason.PASSWORD_NOT_THE_SAME_FIRST) {
                            R.color.red
                        } else {
                            R.color.color_text_navy
                        }
                        binding.tvMessage.setTextColor(ContextCompat.getColor(this@PasswordSettingActivity, color))
                        // Runs on every state change, including PASSWORD_CONFIRM right after the
                        // first entry, so the confirmation is typed into an empty input.
                        binding.passwordInput.clearPassword()
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        val eventFlow = viewModel.eventFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                eventFlow.collect { event ->
                    when (event) {
                        is PasswordSettingEvent.PasswordMismatch -> {
                            VibrationHelper.INSTANCE.vibrateLong(applicationContext)
                        }

                        is PasswordSettingEvent.PasswordSaved -> {
                            analyticsManager.logEvent("password_setting_success")
                            // Records when setup succeeded, in milliseconds since the epoch.
                            appPreferences.timePasswordSettingSuccess = System.currentTimeMillis()
                            // The extra first-time event is logged only when openAppCount2 is
                            // exactly 1.
                            if (appPreferences.openAppCount2 == 1) {
                                analyticsManager.logEvent("first_password_setting_success")
                            }
                            // Does not navigate by itself; MainActivity is opened when the
                            // navigation event collected in collectNavigation arrives for this
                            // action.
                            adsManager.showInterstitialAd(this@PasswordSettingActivity, ACTION_PASSWORD_SETTING_SUCCESS)
                        }
                    }
                }
            }
        }
        val adStates = adsManager.adStates
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adStates.collect { state ->
                    when (state) {
                        is AdState.Sized -> {
                            // adStates also carries states for other placements, such as
                            // ANCHORED_HOME requested in loadAds, so only this screen's banner
                            // placement is applied here.
                            if (state.actionType == ANCHORED_PASSWORD_SETTING_V2) {
                                // Sizes and shows the container before any ad view or native ad is
                                // attached to it.
                                binding.bannerContainer.setAdSize(state.adType, state.bannerSize, state.templateSize)
                                binding.bannerContainer.show()
                            }
                        }
                        is AdState.Hidden -> {
                            if (state.actionType == ANCHORED_PASSWORD_SETTING_V2) {
                                binding.bannerContainer.hide()
                            }
                        }
                        is AdState.BannerLoaded -> {
                            if (state.actionType == ANCHORED_PASSWORD_SETTING_V2) {
                                binding.bannerContainer.show()
                                binding.bannerContainer.setAdView(state.adView)
                            }
                        }
                        is AdState.NativeLoaded -> {
                            if (state.actionType == ANCHORED_PASSWORD_SETTING_V2) {
                                binding.bannerContainer.show()
                                binding.bannerContainer.showNativeAd(state.nativeAd, state.nativeAdPlace)
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
        // Navigation is collected on its own coroutine so it runs alongside the event and ad-state
        // collectors above.
        val navigationEvents = adsManager.navigationEvents
        lifecycleScope.launch {
            collectNavigation(
                callbackSource = this@PasswordSettingActivity,
                minLifecycleState = Lifecycle.State.CREATED,
                navigationEvents = navigationEvents
            )
        }
    }

    private fun setupKeyboardListener() {
        // Any keyboard show or hide switches fingerPrintMode off; other modes are ignored.
        KeyboardListener.addListener(this) { mode ->
            when (mode) {
                KeyboardListener.HIDDEN, KeyboardListener.SHOWN -> appPreferences.fingerPrintMode = false
            }
        }
    }

    private fun setupPasswordInput() {
        // Each completed entry goes to the view model, which decides whether it is the first code
        // or the confirmation.
        binding.passwordInput.onDone = { password ->
            viewModel.onPasswordEntered(password)
        }
    }

    private fun initHooks() {
    }

    private fun loadAds() {
        // Requests this screen's banner and the ANCHORED_HOME placement, and calls showAd for the
        // same success action whose interstitial is shown after saving.
        adsManager.loadAd(this, ANCHORED_PASSWORD_SETTING_V2)
        adsManager.loadAd(this, ANCHORED_HOME)
        adsManager.showAd(this, ACTION_PASSWORD_SETTING_SUCCESS)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    // Collects navigation events while the activity is at least in the given state
    private suspend fun collectNavigation(callbackSource: AppCompatActivity, minLifecycleState: Lifecycle.State, navigationEvents: SharedFlow<AdEvent>) =
        callbackSource.repeatOnLifecycle(minLifecycleState) {
            // Every navigation event goes through NavigationEventHandler, which can end this
            // screen.
            navigationEvents.collect(NavigationEventHandler(this@PasswordSettingActivity))
        }

   /**
    * Nested rather than inner, so the activity used to start MainActivity is passed in explicitly.
    * Only a navigation action for ACTION_PASSWORD_SETTING_SUCCESS has an effect; every other event
    * is ignored.
    */
   class NavigationEventHandler( private val pSSActivity : PasswordSettingActivity ) : FlowCollector<AdEvent> {

       override suspend fun emit(value: AdEvent) {
           when (value) {
               is AdEvent.NavigationEventAction -> {
                   when (value.action) {
                       ActionType.ACTION_PASSWORD_SETTING_SUCCESS -> {

                           pSSActivity.run {
                               // Finishing right after starting MainActivity removes this screen
                               // from the back stack, so Back does not return to password setup.
                               startActivity(Intent(this, MainActivity::class.java))
                               finish()
                           }
                       }
                       else -> {}
                   }
               }
               else -> {}
           }
       }
   }
}
