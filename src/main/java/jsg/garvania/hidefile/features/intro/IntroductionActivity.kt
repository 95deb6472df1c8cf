/*
 * Runs an introduction pager whose final step leads to password setting in a new task, with an
 * anchored banner or native ad shown below it. onCreate styles the window from remote config,
 * wires the pager and buttons, starts three collectors and then asks the ads manager to load and
 * preload ads. Skip, or Next on the page at index 1, only calls adsManager.showAd. Navigation
 * happens later, when the ads manager emits a NavigationEventAction for
 * ACTION_START_FROM_INTRODUCTION. System back and the Back button both go through the view model,
 * and its Empty event either exits the process or reopens language selection.
 */
package jsg.garvania.hidefile.features.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import app.binding.IntroductionBinding
import ads.ActionType
import ads.event.AdEvent
import ads.event.AdState
import ads.event.AdsManager
import common.WindowUtils
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.changelanguage.ChangeLanguageActivity
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingActivity
import jsg.garvania.hidefile.features.splash.SplashActivity
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigRepository
import app.viewutil.DisplayUtils
import app.viewutil.hide
import clicks.setOnSafeClickListener
import app.viewutil.show
import com.example.preference.AppPreferences
import jsg.vaultcalculator.hidefile.features.intro.IntroSealedState
import javax.inject.Inject
import kotlin.system.exitProcess

/**
 * Hilt injects the three lateinit fields during super.onCreate, so none of them may be read before
 * that call.
 */
@AndroidEntryPoint
class IntroductionActivity : Hilt_IntroductionActivity(R.layout.activity_introduction) {

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var appPreferences: AppPreferences

    private val viewModel: IntroduceViewModel by viewModels()

    /**
     * NONE skips synchronization, so the binding must only be touched from the main thread; the
     * first access is the setContentView call in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { IntroductionBinding.inflate(layoutInflater) }

    init {
        // Runs at construction, before any layout is inflated, so vector drawables referenced from
        // resources inflate through the compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Enabled from the start, so system back never finishes this activity directly and always goes
     * through the view model's back event.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.sendBackEvent()
        }
    }

    private fun observeState() {

        // CREATED keeps each collector running from onCreate until onDestroy, so ad updates are
        // applied even while the activity is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.adStates.collect { state ->
                    when (state) {
                        is AdState.Sized -> {
                            // The state flow is shared across screens, so only states for this
                            // screen's anchored slot are applied.
                            if (state.actionType == ActionType.ANCHORED_INTRODUCTION_V2) {
                                binding.apply {
                                    // The size is applied before the container is made visible, so
                                    // it appears already at the ad's dimensions.
                                    layoutBannerNative.setAdSize(
                                        state.adType,
                                        state.bannerSize,
                                        state.templateSize
                                    )
                                    layoutBannerNative.show()
                                }
                            }
                        }

                        is AdState.Hidden -> {
                            if (state.actionType == ActionType.ANCHORED_INTRODUCTION_V2) {
                                binding.layoutBannerNative.hide()
                            }
                        }

                        is AdState.BannerLoaded -> {
                            if (state.actionType == ActionType.ANCHORED_INTRODUCTION_V2) {
                                binding.layoutBannerNative.apply {
                                    show()
                                    setAdView(state.adView)
                                }
                            }
                        }

                        is AdState.NativeLoaded -> {
                            if (state.actionType == ActionType.ANCHORED_INTRODUCTION_V2) {
                                binding.layoutBannerNative.apply {
                                    show()
                                    showNativeAd(
                                        state.nativeAd,
                                        state.nativeAdPlace
                                    )
                                }
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.adEvents.collect { event ->
                    when (event) {
                        is AdEvent.NavigationEventAction -> {
                            when (event.action) {
                                // The ad shown by Skip or Next reports completion here, and only
                                // then does the app leave the introduction.
                                ActionType.ACTION_START_FROM_INTRODUCTION -> {
                                    navigateToPasswordSetting()
                                }

                                else -> Unit
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { event ->
                    when (event) {

                        is IntroSealedState.Empty -> {
                            // Language already chosen: leave the app, otherwise go back to language selection
                            if (DisplayUtils.getDeviceLanguageCode(this@IntroductionActivity) == appPreferences.deviceLanguageCode2) {
                                // Taken when the device language equals the stored one, the same
                                // condition that hides the Back button; the whole task is finished
                                // and the process ends.
                                finishAffinity()
                                exitProcess(0)
                            } else {
                                // This activity is not finished, so returning from language
                                // selection lands in onResume, which rewinds the pager.
                                startActivity(
                                    Intent(this@IntroductionActivity, ChangeLanguageActivity::class.java).apply {
                                        putExtras(bundleOf(SplashActivity.IS_OPEN_FROM_SPLASH to true))
                                    }
                                )
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The pager takes 55 percent of its constraint width on tablets and 65 percent
                // elsewhere.
                matchConstraintPercentWidth = if (DisplayUtils.isTablet(this@IntroductionActivity)) .55f else .65f
            }
            adapter = IntroductionPagerAdapter(supportFragmentManager, lifecycle)
            // Keeps up to three pages on each side of the current one alive, so swiping does not
            // recreate page fragments.
            offscreenPageLimit = 3
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.btnNext.text = getString(
                        if (position == 1) R.string.all_start else R.string.all_next
                    )
                }
            })
        }

        // Bound after the adapter is set, so the indicator can read the page count.
        binding.dotsIndicator.setViewPager(binding.viewPager)

        binding.btnSkip.setOnSafeClickListener {
            adsManager.showAd(this, ActionType.ACTION_START_FROM_INTRODUCTION)
        }

        binding.btnNext.setOnSafeClickListener {
            // On index 1 Next behaves like Skip; otherwise it scrolls one page forward with
            // animation, for example from 0 to 1.
            if (binding.viewPager.currentItem == 1) {
                adsManager.showAd(this, ActionType.ACTION_START_FROM_INTRODUCTION)
            } else {
                binding.viewPager.setCurrentItem(
                    (binding.viewPager.currentItem + 1),
                    true
                )
            }
        }

        binding.btnBack.apply {
            // Hidden when the device language matches the stored one, because back would then exit
            // the app rather than return to language selection.
            visibility = if (DisplayUtils.getDeviceLanguageCode(this@IntroductionActivity) == appPreferences.deviceLanguageCode2) View.GONE else View.VISIBLE
            setOnSafeClickListener {
                viewModel.sendBackEvent()
            }
        }
    }

    private fun navigateToPasswordSetting() {
        // The view model records the intro as seen before this task is cleared.
        viewModel.markIntroSeen()
        Intent(this, PasswordSettingActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK removes this activity and anything under it, so back from
            // password setting cannot return here.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this activity's lifecycle, so the dispatcher drops the callback on destroy.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        setContentView(binding.root)

        val isTranslucentStatus = remoteConfigRepository.getConfig().isTransparentStatusBar
        if (isTranslucentStatus) {
            WindowUtils.setLightStatusBar(this)
        } else {
            WindowUtils.setDarkStatusBar(this)
        }
        WindowUtils.setStatusBarColor(this, R.color.color_bottom_intro)
        // Content draws behind the system bars from here on, which is why the root gets its own
        // top padding below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding.root.apply {
            // Padding equals the status bar height only when the bar is translucent and the device
            // has a notch; every other case uses 0.
            val paddingTop = if (isTranslucentStatus && DisplayUtils.hasNotch(this@IntroductionActivity)) {
                WindowUtils.getStatusBarHeight(this@IntroductionActivity)
            } else {
                0
            }
            setPadding(0, paddingTop, 0, 0)
        }

        val isSkipButtonShown = remoteConfigRepository.getConfig().isSkipButtonShown
        binding.btnSkip.visibility = if (isSkipButtonShown) View.VISIBLE else View.GONE

        (binding.dotsIndicator.layoutParams as RelativeLayout.LayoutParams).apply {
            // With Skip visible the dots are centred in the parent; without it they are only
            // centred vertically and sit at the start, offset by the margin.
            addRule(if (isSkipButtonShown) RelativeLayout.CENTER_IN_PARENT else RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            marginStart = resources.getDimensionPixelSize(R.dimen._12sdp)
            binding.dotsIndicator.layoutParams = this
        }

        setupViewPager()
        // Collectors start before the load and preload requests, so results from those requests
        // have a listener ready.
        observeState()
        adsManager.loadAd(this, ActionType.ACTION_START_FROM_INTRODUCTION)
        adsManager.preloadAd(this, ActionType.ANCHORED_INTRODUCTION_V2)
        adsManager.preloadAd(this, ActionType.ANCHORED_PASSWORD_SETTING_V2)
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the activity still exists, since only this screen
        // uses the anchored introduction slot.
        adsManager.destroyAd(ActionType.ANCHORED_INTRODUCTION_V2)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag lives on ChangeLanguageActivity; when it is set the pager jumps to page 0
        // without animation and the dots are rebound to it.
        if (ChangeLanguageActivity.languageSelected) {
            binding.viewPager.setCurrentItem(0, false)
            binding.dotsIndicator.setViewPager(binding.viewPager)
        }
        // Cleared on every resume, so a language change rewinds the pager only once.
        ChangeLanguageActivity.languageSelected = false
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Repeats the status bar icon choice from onCreate on every focus change, whether the
        // window gains or loses focus.
        if (remoteConfigRepository.getConfig().isTransparentStatusBar) {
            WindowUtils.setLightStatusBar(this)
        } else {
            WindowUtils.setDarkStatusBar(this)
        }
    }
}
