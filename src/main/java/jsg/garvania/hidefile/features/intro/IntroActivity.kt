/*
 * Runs the intro screen. Start records that the intro was seen, opens password setup and finishes
 * this screen. Both the on-screen Back button and the system back gesture go only through the view
 * model, which emits an Empty event. A collector started in onCreate picks that event up and opens
 * the language screen when the app's current language differs from the stored device language. An
 * anchored ad is requested once per creation.
 */
package jsg.garvania.hidefile.features.intro

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.example.preference.AppPreferences
import jsg.vaultcalculator.hidefile.features.intro.IntroSealedState
import dagger.hilt.android.AndroidEntryPoint
import app.binding.IntroduceBinding
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.garvania.hidefile.features.changelanguage.ChangeLanguageActivity
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingActivity
import jsg.garvania.hidefile.features.splash.SplashActivity
import kotlinx.coroutines.launch
import ads.ActionType
import app.viewutil.DisplayUtils
import clicks.onClick
import clicks.setClickAction
import ads.event.AdsManager

@AndroidEntryPoint
class IntroActivity : Hilt_IntroActivity(R.layout.activity_introduce) {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        IntroduceBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<IntroduceViewModel>()

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var appPreferences: AppPreferences

    private val isBackEnabled = true
    override fun isBackEnabled(): Boolean = isBackEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered with this activity as lifecycle owner, so it is dropped when the activity is
        // destroyed; because it is enabled from the start, back presses never finish this screen
        // directly.
        onBackPressedDispatcher.addCallback(this, backCallback)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ChangeLanguageActivity.languageSelected = false

        binding.btnStart.onClick {
            // The flag is saved before navigating, and finish() removes the intro from the back
            // stack so back from password setup does not return here.
            viewModel.markIntroSeen()
            val mainIntent = Intent(this, PasswordSettingActivity::class.java)
            startActivity(mainIntent)
            finish()
        }

        binding.btnBack.apply {
            // Same language comparison as checkToOpenLanguageScreen, so the button is shown only
            // when pressing it can lead somewhere.
            isVisible = DisplayUtils.currentLanguageCode(this@IntroActivity) != appPreferences.deviceLanguageCode2
            setClickAction { viewModel.sendBackEvent() }
        }

        adsManager.showAd(this, ActionType.ANCHORED_PASSWORD_SETTING_V2)
        val events = viewModel.events
        lifecycleScope.launch {
            // CREATED keeps collecting while the activity is stopped, so a back event emitted then
            // is still handled instead of waiting for the screen to restart.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                events.collect {
                    if (it is IntroSealedState.Empty) {
                        checkToOpenLanguageScreen()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the languages match. This activity is not finished, so leaving the
     * language screen returns here.
     */
    private fun checkToOpenLanguageScreen() {
        if (DisplayUtils.currentLanguageCode(this@IntroActivity) != appPreferences.deviceLanguageCode2) {
            val intent = Intent(this@IntroActivity, ChangeLanguageActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(SplashActivity.IS_OPEN_FROM_SPLASH, true)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.sendBackEvent()
        }
    }
}
