/*
 * Runs the launch screen. It shows a static or video logo, fetches remote config, may load and
 * show an opening ad, then sends the user to the uninstall, language, intro, password-setup or
 * lock screen and finishes. onCreate triggers the config fetch. When the sync completes, the
 * config observer sets durations and requests an ad. The load-state flows of both ad managers then
 * set the flags that navigateToNextScreen checks. A ProgressTimer fills the progress bar, shows
 * the ad once it is due, and retries navigation on each tick and at its end; closing, clicking or
 * continuing past a shown ad retries it too. When there is no network and config requires one, a
 * bottom sheet offers the wireless settings or a refetch.
 */
package jsg.garvania.hidefile.features.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.binding.ActivitySplashBinding
import app.network.isNetworkAvailable
import com.example.ads.admob.AppOpenAdManager
import com.example.analytics.AnalyticsManager
import com.example.base.fragment.Screen
import com.example.config.data.SyncState
import com.example.preference.AppPreferences
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.changelanguage.ChangeLanguageActivity
import jsg.garvania.hidefile.features.intro.IntroActivity
import jsg.garvania.hidefile.features.intro.IntroductionActivity
import jsg.garvania.hidefile.features.lock.LockActivity
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingActivity
import jsg.garvania.hidefile.features.uninstall.UninstallActivity
import jsg.vaultcalculator.hidefile.features.splash.NetworkRequiredBottomSheet
import jsg.vaultcalculator.hidefile.features.splash.SplashViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigRepository
import remoteconfig.firstOpenAdFormat
import remoteconfig.isOpenAdEnabled
import remoteconfig.openAdFormat
import app.viewutil.getLanguageCode
import app.viewutil.isRtlLayout
import app.viewutil.updateProgress
import app.viewutil.visible
import ads.ActionType
import adconfig.AdType as AdFormat
import ads.event.AdsManager
import ads.AdsState
import ads.holder.AdPreferences
import startup.StartupHelper
import systemui.hideSystemBars
import timer.ProgressTimer
import org.json.JSONArray
import kotlin.coroutines.CoroutineContext
import ads.event.AdEvent
import ads.event.AdEvent2
import ads.event.AdStatus
import app.viewutil.DisplayUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Implements CoroutineScope on Dispatchers.Main plus its own Job, which onDestroy cancels. Only
 * the offline sheet's reconnect action uses it; the observers and the pre-roll use lifecycleScope.
 */
class SplashActivity : Hilt_SplashActivity(R.layout.activity_splash), CoroutineScope {

    /**
     * NONE mode skips locking; the first access, in onCreate through setContentView, inflates the
     * layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySplashBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<SplashViewModel>()

    /**
     * True once an ad load completed or no ad flow applies. Together with elapsedMillis reaching
     * minSplashDuration it opens the first navigation route; onAdStarted and onNoAdAvailable reset
     * it.
     */
    private var isSplashDone = false

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager


    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var appPreferences: AppPreferences


    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Replaced by each startProgressTimer call and nulled by cancelProgressTimer; onResume builds
     * a new one when it is null and isReadyToStart is set.
     */
    internal var countDownTimer: ProgressTimer? = null

    /**
     * Milliseconds of progress shown so far, set by the pre-roll loop and by each tick as
     * totalDuration minus the remaining time.
     */
    private var elapsedMillis = 0L
    /**
     * Set only in onFinish; it lets navigateToNextScreen and onNoAdAvailable proceed after the
     * full duration.
     */
    private var isTimeUp = false
    /**
     * Full timer length in ms from splashDurationSeconds; stays 0 until config sync completes.
     */
    private var totalDuration: Long = 0
    /**
     * Copied from minSplashSeconds on sync; the isSplashDone route waits until elapsedMillis
     * reaches it.
     */
    private var minSplashDuration: Long = 0 // Default Min Duration in milliseconds
    /**
     * Wall-clock time at onCreate; startProgressTimer subtracts it to see how much of the logo
     * animation has already played.
     */
    private var startTime: Long = 0L
    /**
     * Null when the static logo is used or video setup failed; the animation length then counts as
     * 0.
     */
    private var logoPlayerView: PlayerView? = null
    /**
     * Set when an ad load starts; onResume uses it to rebuild the timer if the timer is null.
     */
    private var isReadyToStart = false
    /**
     * Null when the intent has no extras, and empty when the extras lack the key.
     */
    private val shortcutTargetScreen: String? by lazy {
        intent.extras?.getString(KEY_SHORTCUT_TARGET_SCREEN, "")
    }

    /**
     * True from the start of an ad load until the timer calls showAd. While set, ticks try to show
     * the ad instead of navigating, and the time-up route is blocked.
     */
    private var isAdFlowActive = false

    /**
     * Set when no ad could be loaded; it blocks the time-up route, so onFinish goes through
     * onTimeoutReached instead.
     */
    private var isWaitingForAd = false
    /**
     * Overrides every other condition in navigateToNextScreen; only onTimeoutReached sets it.
     */
    private var isForcedNavigation = false

    /**
     * Builds the routing action but runs it only when one of three gates is open: the minimum time
     * has passed and the splash is done, the timer has finished with no ad pending, or navigation
     * is forced. Example: minSplashDuration 3000, elapsedMillis 3200 and isSplashDone true run it
     * at once; with elapsedMillis 2900 the call does nothing and a later tick retries.
     */
    private fun navigateToNextScreen() {
        // Stops the timer and marks the splash inactive before starting the next screen, then
        // finishes this one. Every branch clears the task.
        val action = {
            countDownTimer?.cancel()
            appOpenAdManager.setSplashActive(false)
            if (shortcutTargetScreen == Screen.Uninstall.label) {
                val intent = Intent(this, UninstallActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            } else {
                // Checks language, then intro, then password; the first unmet step decides the
                // screen.
                if (getLanguageCode(this).isBlank()) {
                    val intent = Intent(this, ChangeLanguageActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        val bundle = Bundle().apply {
                            putBoolean(IS_OPEN_FROM_SPLASH, true)
                        }
                        putExtras(bundle)
                    }
                    startActivity(intent)
                } else if (!appPreferences.isShowedIntro()) {
                    val clazzIntro = if (remoteConfigRepository.appConfig().isNewIntroEnabled()) {
                        IntroductionActivity::class.java
                    } else {
                        IntroActivity::class.java
                    }
                    val intent = Intent(this, clazzIntro).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                } else {
                    // An empty stored password leads to password setup; otherwise LockActivity
                    // builds its own intent.
                    if (appPreferences.getPassword2().isEmpty()) {
                        val intent = Intent(this, PasswordSettingActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        startActivity(intent)
                    } else {
                        startActivity(LockActivity.createIntent(this))
                    }
                }
            }
            finish()
        }
        if (elapsedMillis >= minSplashDuration && isSplashDone) {
            action()
        } else if (isTimeUp && !isAdFlowActive && !isWaitingForAd) {
            action()
        } else if (isForcedNavigation) {
            action()
        }
    }

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    /**
     * The result is ignored; the return from settings is handled in onResume through
     * viewModel.connectionRetry.
     */
    private val activityBackResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        }

    /**
     * Enabled with an empty handler, so the back button is consumed and does nothing on this
     * screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Starts five collectors. repeatOnLifecycle restarts each while the activity is at least
     * CREATED, so they run until it is destroyed.
     */
    private fun initObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                remoteConfigRepository.syncState().collect {
                    // Idle is skipped; any state other than Complete also does nothing here.
                    if (it == SyncState.Idle) return@collect
                    if (it is SyncState.Complete) {
                        // Startup settings and ad config are applied before any duration is read
                        // or any ad is requested.
                        StartupHelper.init(
                            this@SplashActivity,
                            remoteConfigRepository.appConfig().startupSetting()
                        )
                        AdPreferences.setAdConfig(remoteConfigRepository.adConfig())

                        // Seconds become ms, e.g. 8 s becomes 8000 ms for the timer length and the
                        // progress bar max.
                        totalDuration = (remoteConfigRepository.splashConfig().splashDurationSeconds() * 1000L)
                        minSplashDuration = (remoteConfigRepository.splashConfig().minSplashSeconds() * 1000L) // Set the min duration based on config

                        // Ads are skipped only for an Uninstall shortcut when the language is
                        // still blank or uninstall ads are disabled; every other launch goes
                        // through the ad branch.
                        if (shortcutTargetScreen.isNullOrBlank() ||
                            shortcutTargetScreen != Screen.Uninstall.label ||
                            (getLanguageCode(this@SplashActivity)
                                .isNotBlank() && remoteConfigRepository.appConfig().isUninstallAdEnabled())
                        ) {
                            if (remoteConfigRepository.splashConfig().isOpenAdEnabled()) {
                                // An empty language code is treated as first open, which uses the
                                // first-open format and action types.
                                if (getLanguageCode(this@SplashActivity).isEmpty()) {
                                    if (remoteConfigRepository.splashConfig()
                                            .firstOpenAdFormat() == AdFormat.AppOpen
                                    ) {
                                        // The app-open format goes through appOpenAdManager and
                                        // any other format through adsManager; both report back
                                        // through the state flows collected below.
                                        appOpenAdManager.loadAd(
                                            this@SplashActivity,
                                            ActionType.APP_OPEN_FIRST
                                        )
                                    } else {
                                        adsManager.loadAd(
                                            this@SplashActivity,
                                            ActionType.ACTION_OPEN_APP_FIRST,
                                            true
                                        )
                                    }
                                } else {
                                    if (remoteConfigRepository.splashConfig()
                                            .openAdFormat() == AdFormat.AppOpen
                                    ) {
                                        appOpenAdManager.loadAd(
                                            this@SplashActivity,
                                            ActionType.APP_OPEN
                                        )
                                    } else {
                                        adsManager.loadAd(
                                            this@SplashActivity,
                                            ActionType.ACTION_OPEN_APP,
                                            true
                                        )
                                    }
                                }
                            }
                            // Called whether or not an open ad was requested above.
                            adsManager.readyToRun(this@SplashActivity, false)
                        } else {
                            // No ad flow: this marks the splash done and starts the timer, whose
                            // ticks navigate once minSplashDuration is reached, or at once if it
                            // is 0.
                            onAdLoaded()
                            startProgressTimer()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Start begins the ad flow and the timer, Complete marks the splash done, and
                // anything else enters the no-ad waiting mode.
                adsManager.loadState().collect {
                    when (it) {
                        is AdsState.Start -> {
                            onAdStarted()
                            // Preloads anchored ads for the following screens while the opening ad
                            // is pending.
                            initAds()
                            // Set before startProgressTimer so onResume can rebuild the timer if
                            // it later becomes null.
                            isReadyToStart = true
                            startProgressTimer()
                        }

                        is AdsState.Complete -> {
                            onAdLoaded()
                        }

                        else -> {
                            onNoAdAvailable()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Handled exactly like adsManager.loadState, for app-open ads.
                appOpenAdManager.adState().collect {
                    when (it) {
                        is AdsState.Start -> {
                            onAdStarted()
                            initAds()
                            isReadyToStart = true
                            startProgressTimer()
                        }

                        is AdsState.Complete -> {
                            onAdLoaded()
                        }

                        else -> {
                            onNoAdAvailable()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A click, a close or a Complete carrying CONTINUE each retry navigation, which
                // still passes through its gates.
                adsManager.showState().collect {
                    when (it) {
                        is AdsState.Click -> {
                            navigateToNextScreen()
                        }

                        is AdsState.Close -> {
                            navigateToNextScreen()
                        }

                        is AdsState.Complete -> {
                            when (it.action) {
                                ActionType.CONTINUE -> {
                                    navigateToNextScreen()
                                }

                                else -> {}
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Every view-model event shows the offline sheet; the event value is not used.
                viewModel.events.collect {
                    showOfflineDialog()
                }
            }
        }
    }

    /**
     * Called from onFinish, or from onNoAdAvailable once time is up. isForcedNavigation makes
     * navigateToNextScreen route regardless of the ad flags.
     */
    private fun onTimeoutReached() {
        // THỜI GIAN ĐÃ LÊN TỚI TỐI ĐA
        // Đi tiếp dù có quảng cáo hay không
        isWaitingForAd = false
        isForcedNavigation = true
        navigateToNextScreen()
    }

    /**
     * After this, neither the min-time route nor the time-up route can navigate until the ad is
     * shown or the load resolves.
     */
    private fun onAdStarted() {
        isAdFlowActive = true // Block timer điều hướng
        isSplashDone = false  // Quảng cáo show -> Chưa xong
        isWaitingForAd = false
        isForcedNavigation = false
    }

    /**
     * Navigation succeeds here only if elapsedMillis has already reached minSplashDuration;
     * otherwise a later tick does it.
     */
    private fun onAdLoaded() {
        isSplashDone = true

        isWaitingForAd = false
        isForcedNavigation = false

        navigateToNextScreen()
    }

    /**
     * Puts the flow in a waiting state in which only the timeout, once the timer has finished,
     * still navigates.
     */
    private fun onNoAdAvailable() {
        // KHÔNG load được quảng cáo -> CHẾ ĐỘ CHỜ ĐỢI
        isSplashDone = false

        // Bật cờ chờ đợi, KHÔNG đi tiếp đâu
        isWaitingForAd = true
        isForcedNavigation = false
        // If the timer already finished before the failure arrived, navigation is forced here,
        // since its finish has already passed.
        if (isTimeUp && !isFinishing) onTimeoutReached()
    }

    /**
     * Mirrors the progress bar for right-to-left layouts, logs Uninstall-shortcut analytics split
     * by whether a language is set, then shows the logo.
     */
    private fun initIcon() {
        binding.linearProgressBar.rotation =
            if (isRtlLayout(this)) 180f
            else 0f

        if (shortcutTargetScreen == Screen.Uninstall.label) {
            if (getLanguageCode(this).isBlank()) {
                analyticsManager.logEvent("short_cut_uninstall_none_language")
            } else {
                analyticsManager.logEvent("short_cut_uninstall")
            }
        }
        showLogoAnimation()
    }

    /**
     * Converts a password stored as a JSON array into a plain digit string. From each object it
     * appends the first of "b", "c" or "numberPin" whose value is digits only, e.g.
     * [{"b":"1"},{"c":"2"},{"numberPin":"3"}] gives "123". Objects with none of these add nothing.
     */
    private fun changeJsonPasswordToString() {
        val passwordJson = appPreferences.getPasswordJson2()
        if (passwordJson.isNotEmpty()) {
            val passwordJsonArray = JSONArray(passwordJson)
            var password = ""
            for (i in 0 until passwordJsonArray.length()) {
                val passwordItem = passwordJsonArray.getJSONObject(i)
                if (passwordItem.has("b") && TextUtils.isDigitsOnly(passwordItem.get("b")
                        .toString())
                ) {
                    password += passwordItem.get("b")
                } else {
                    if (passwordItem.has("c") && TextUtils.isDigitsOnly(
                            passwordItem.get("c").toString()
                        )
                    ) {
                        password += passwordItem.get("c")
                    } else {
                        if (passwordItem.has("numberPin") && TextUtils.isDigitsOnly(
                                passwordItem.get("numberPin").toString()
                            )
                        ) {
                            password += passwordItem.get("numberPin")
                        }
                    }
                }
            }
            // The JSON entry is removed even when no digits were collected; an empty result leaves
            // the stored password unchanged.
            appPreferences.removePreference("passwordJson")
            if (password.isNotEmpty()) appPreferences.setPassword(password)
        }
    }

    /**
     * Preloads the anchored ad for the screen the user is expected to reach: the language screen
     * if no language is set, else password setup if no password exists, else the lock screen.
     * Intro and uninstall ads are added when those screens may follow.
     */
    private fun initAds() {
        val anchoredAction = if (getLanguageCode(this).isBlank()) {
            ActionType.ANCHORED_CHANGE_LANGUAGE_V2
        } else if (appPreferences.getPassword2().isEmpty()) {
            ActionType.ANCHORED_PASSWORD_SETTING_V2
        } else {
            ActionType.ANCHORED_LOCK_SCREEN
        }
        adsManager.loadAnchoredAd(this@SplashActivity, anchoredAction)
        if (!appPreferences.isShowedIntro()) {
            adsManager.loadAnchoredAd(
                this@SplashActivity,
                ActionType.ANCHORED_INTRODUCTION_V2
            )
        }

        // Any non-blank shortcut target counts here, not only Uninstall.
        if (!shortcutTargetScreen.isNullOrBlank() && appPreferences.getPassword2().isEmpty()) {
            adsManager.loadAnchoredAd(
                this@SplashActivity,
                ActionType.ANCHORED_UNINSTALL
            )
        }
    }

    /**
     * Uses the static logo when config says so. Otherwise it plays the raw splash_animation video
     * in a controller-less PlayerView, and falls back to the static logo on any exception.
     */
    private fun showLogoAnimation() {
        if (remoteConfigRepository.splashConfig().isStaticLogo()) {
            binding.ivLogo.visibility = View.VISIBLE
            return
        }
        binding.framePlayerView.visibility = View.VISIBLE

        try {
            val videoUri = Uri.parse("android.resource://$packageName/${R.raw.splash_animation}")

            // Inflated without a parent, then added to framePlayerView once the player is set up.
            val videoLayout = LayoutInflater.from(this)
                .inflate(R.layout.view_logo_splash_animation, null)
            logoPlayerView = videoLayout.findViewById<PlayerView>(R.id.logoAnimView)

            logoPlayerView?.apply {
                setControllerAutoShow(false)
                hideController()
                useController = false // Ẩn hoàn toàn bảng điều khiển mặc định
                setShutterBackgroundColor(getColor(R.color.color_background_splash))

                // The player starts as soon as it is prepared. startProgressTimer reads its
                // duration and onDestroy releases it through logoPlayerView.
                val player = ExoPlayer.Builder(this@SplashActivity).build().apply {
                    setMediaItem(MediaItem.fromUri(videoUri))
                    prepare()
                    playWhenReady = true
                }
                this.player = player
            }

            binding.framePlayerView.addView(videoLayout)
        } catch (e: Exception) {
            binding.ivLogo.visibility = View.VISIBLE
            binding.framePlayerView.visibility = View.GONE
            logoPlayerView = null
        }
    }

    /**
     * Reconnect opens the system wireless settings and sets connectionRetry, so onResume shows the
     * sheet again on return. Cancel refetches remote config, whose sync state the observer
     * handles.
     */
    private fun showOfflineDialog() {
        val networkRequiredBottomSheet = NetworkRequiredBottomSheet()
        networkRequiredBottomSheet.reconnectAction = {
            CoroutineScope(coroutineContext).launch {
                viewModel.connectionRetry = true
                activityBackResultLauncher.launch(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
        }
        networkRequiredBottomSheet.cancelAction = {
            remoteConfigRepository.fetchConfig()
        }
        networkRequiredBottomSheet.show(
            supportFragmentManager,
            NetworkRequiredBottomSheet::class.java.simpleName
        )
    }

    /**
     * Builds a fresh ProgressTimer over totalDuration, replacing any previous one. It starts the
     * timer at once, or after a pre-roll that fills the bar while the logo video still plays.
     */
    private fun startProgressTimer() {
        val totalMillis = totalDuration
        // With no video this is 0 and the timer starts at once. If the player does not yet know
        // the length, Media3 reports C.TIME_UNSET, a negative value, which also starts it at once.
        val animationDuration = logoPlayerView?.player?.duration ?: 0L

        // Progress units are milliseconds, e.g. 8000 for an 8 s splash.
        binding.linearProgressBar.max = totalMillis.toInt()

        // The old timer is cancelled first so it stops ticking alongside the new one.
        countDownTimer?.cancel()
        countDownTimer = null

        // Get timeout threshold in ms (Max Time allowed while showing Ad)
        // Note: Config is in Seconds
        val maxTimeoutWaitingForAd =
            remoteConfigRepository.splashConfig().adTimeoutSeconds() * 1000L

        countDownTimer = object : ProgressTimer(totalMillis, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // E.g. a total of 8000 with 5500 left gives 2500 ms elapsed.
                val updatedMillis = totalDuration - millisUntilFinished
                elapsedMillis = updatedMillis
                // Update Progress Bar
                binding.linearProgressBar.apply {
                    visible()
                    updateProgress(elapsedMillis.toInt())
                }

                // Show the loaded ad once it is due
                if (isAdFlowActive) {
                    // An empty language means first open, matching the ad type requested in the
                    // sync observer.
                    if (getLanguageCode(this@SplashActivity).isEmpty()) {
                        if (remoteConfigRepository.splashConfig().firstOpenAdFormat() == AdFormat.AppOpen) {
                            // Cleared before showing, so later ticks do not show the ad again and
                            // retry navigation instead.
                            isAdFlowActive = false
                            appOpenAdManager.showAd(
                                this@SplashActivity,
                                ActionType.APP_OPEN_FIRST
                            )
                        } else {
                            if (updatedMillis >= maxTimeoutWaitingForAd) {
                                isAdFlowActive = false
                                adsManager.showAd(
                                    this@SplashActivity,
                                    ActionType.ACTION_OPEN_APP_FIRST
                                )
                            }
                        }
                    } else {
                        if (remoteConfigRepository.splashConfig().openAdFormat() == AdFormat.AppOpen) {
                            isAdFlowActive = false
                            appOpenAdManager.showAd(
                                this@SplashActivity,
                                ActionType.APP_OPEN
                            )
                        } else {
                            if (updatedMillis >= maxTimeoutWaitingForAd) {
                                isAdFlowActive = false
                                adsManager.showAd(this@SplashActivity, ActionType.ACTION_OPEN_APP)
                            }
                        }
                    }
                } else {
                    // No ad is pending, so each tick retries navigation. It fires once
                    // elapsedMillis reaches minSplashDuration with isSplashDone set.
                    navigateToNextScreen()
                }
            }

            override fun onFinish() {
                // From here the time-up route can navigate; if no ad could be loaded, navigation
                // is forced instead.
                isTimeUp = true
                if (isWaitingForAd) onTimeoutReached() else navigateToNextScreen()
            }
        }

        val currentTime = System.currentTimeMillis()
        val timePassed = currentTime - startTime

        // LOGIC: Delay start if video animation is still playing
        if (timePassed < animationDuration) {
            // E.g. a 3000 ms animation with 1200 ms already passed leaves 1800 ms, giving 18
            // simulated ticks of 100 ms.
            val remainingAnimationTime = animationDuration - timePassed

            lifecycleScope.launch {
                // Advance the progress until the animation finishes
                val delayedTickCount = remainingAnimationTime / 100
                for (i in 1..delayedTickCount) {
                    // Capped at totalMillis so the simulated progress stays within the bar's max.
                    val simulatedTime = (i * 100).coerceAtMost(totalMillis)
                    elapsedMillis = simulatedTime
                    binding.linearProgressBar.updateProgress(simulatedTime.toInt())
                    delay(100)
                }

                // Starts after the simulated ticks; its first tick recomputes elapsedMillis from
                // its own remaining time. If the activity is destroyed first, lifecycleScope
                // cancels the loop and the timer is not started.
                countDownTimer?.start()
            }
        } else {
            // Animation played -> Logic run
            countDownTimer?.start()
        }
    }

    /**
     * Any exception from cancel is printed and otherwise ignored.
     */
    private fun cancelProgressTimer() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * startTime is taken before the logo and timer logic that measure from it, and the collectors
     * are launched before fetchConfig is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setContentView(binding.root)

        startTime = System.currentTimeMillis()

        // Runs the password conversion before any routing reads the password.
        changeJsonPasswordToString()

        // Paired with setSplashActive(false) in the routing action and in onDestroy.
        appOpenAdManager.prepareForSplash()

        WindowCompat.setDecorFitsSystemWindows(window, false)
        hideSystemBars(this)

        initIcon()
        initObservers()

        // Online, config is fetched. Offline, the sheet is shown when config requires a network,
        // and otherwise config is fetched anyway; the open event is logged in both cases.
        if (isNetworkAvailable()) {
            val message = "network_open_available"
            remoteConfigRepository.fetchConfig()
            analyticsManager.logEvent(message)
        } else {
            val message = "network_open_not_available"
            if (remoteConfigRepository.splashConfig().isNetworkRequired()) { //is require connection
                showOfflineDialog()
            } else remoteConfigRepository.fetchConfig()
            analyticsManager.logEvent(message)
        }
    }

    /**
     * Marks the splash inactive even when no routing ran, cancels this activity's Job, stops the
     * timer and releases the video player.
     */
    override fun onDestroy() {
        super.onDestroy()
        appOpenAdManager.setSplashActive(false)
        coroutineContext.cancel()
        cancelProgressTimer()
        logoPlayerView?.player?.release()
    }

    /**
     * The running timer is cancelled on pause; viewModel.settingsOpened is set false here and true
     * in onResume.
     */
    override fun onPause() {
        super.onPause()
        viewModel.settingsOpened = false
        countDownTimer?.takeIf { it.isRunning }
            ?.let { it.cancel() } // Pause the progress timer when app is paused


    }

    override fun onResume() {
        super.onResume()
        viewModel.settingsOpened = true
        // On return after a reconnect attempt, the flag is cleared and the sheet is shown again
        // when the network is required; the connection itself is not checked here.
        if (viewModel.connectionRetry && remoteConfigRepository.splashConfig().isNetworkRequired()) {
            viewModel.connectionRetry = false
            showOfflineDialog()
        }
        // A paused timer is resumed. If none exists but an ad flow began, a new timer is built and
        // the pre-roll check runs again.
        countDownTimer?.takeIf { it.isPaused }
            ?.let { it.resume() } // Resume the progress timer when app is resumed


        if (countDownTimer == null && isReadyToStart) {
            startProgressTimer()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-applied on every focus change, not only once in onCreate.
        hideSystemBars(this)
    }

    /**
     * Extra keys: the shortcut target this activity reads, and the flag it sends to the language
     * screen.
     */
    companion object {
        const val KEY_SHORTCUT_TARGET_SCREEN = "KEY_SHORTCUT_TARGET_SCREEN"
        const val IS_OPEN_FROM_SPLASH = "KEY_IS_OPEN_FROM_SPLASH"
    }
}
