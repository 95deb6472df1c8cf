/*
 * Shows a premium subscription screen offering a one-year plan and plays a repeating slider sweep
 * across that plan's button. Leaving is gated. Back presses and the back button only ask the ads
 * manager for a close ad once the remote-config delay has passed since onCreate. The manager's
 * navigation events then decide where to go. Billing state from the view model is handed to four
 * collector objects, which read views and texts back through the internal accessors. When the
 * screen was opened before the main screen, closing starts password setup or the main screen in a
 * fresh task; otherwise the activity just finishes.
 */
package jsg.garvania.hidefile.features.main.subsription

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.example.analytics.AnalyticsManager
import com.example.base.fragment.FragmentScreen
import com.example.preference.AppPreferences
import security.ScreenSecurity
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingActivity
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigRepository
import ads.ActionType as AdsAction
import app.viewutil.fadeInAfter
import app.viewutil.isRtl
import app.viewutil.openUrl
import clicks.setOnSafeClickListener
import app.viewutil.underline
import databinding.ActivitySubscriptionBinding
import network.NetworkChecker
import app.network.ConnectivityUtils as NetworkUtils
import ads.event.AdEvent as AdsActionResult
import ads.event.AdsManager
import remoteconfig.closeAdDelaySeconds
import remoteconfig.config
import remoteconfig.isTrial3Day

@AndroidEntryPoint
class SubscriptionActivity : Hilt_SubscriptionActivity(R.layout.activity_subscription) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var networkChecker: NetworkChecker

    private val viewModel: SubscriptionViewModel by viewModels()

    /**
     * Built on first access on the main thread; setContentView and every readBinding caller share
     * this one instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySubscriptionBinding.inflate(layoutInflater)
    }

    /**
     * Kept as a field so the end listener can restart it and onDestroy can cancel it.
     */
    internal var animator: ObjectAnimator? = null
    /**
     * Zero until onCreate sets it; requestCloseAd measures the close delay from this moment.
     */
    private var openedAtMillis: Long = 0L

    /**
     * Enabled from the start, so system back never finishes the screen directly and always goes
     * through requestCloseAd, which may do nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requestCloseAd()
        }
    }

    /**
     * Re-evaluated on every read: with a connection it gives the billing service error text, and
     * without one the turn-on-network text.
     */
    private val networkErrorMessage: String
        get() =
            getString(
                if (NetworkUtils.isConnected(this)) R.string.remove_ads_billing_flow_service_error else R.string.require_turn_on_network_title
            )

    private val isTrialEligible: Boolean by lazy {
        remoteConfigRepository.config.isTrial3Day
    }

    /**
     * Re-read from remote config each time, so it picks the 3-day trial label only while that flag
     * is on.
     */
    private val trialButtonText: String
        get() =
            if (remoteConfigRepository.config.isTrial3Day) {
                getString(R.string.remove_ads_start_3day_trial)
            } else {
                getString(R.string.remove_ads_start_trial_now)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Taken before any setup so the close delay counts from screen creation.
        openedAtMillis = System.currentTimeMillis()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Registered with this activity as owner, so the callback is removed automatically when it
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        ScreenSecurity.applySecureFlag(this)

        setupViews()
        setupClickListeners()
        collectFlows()
        // Requested once here and again on every closeAdFlow emission while started.
        showCloseAd()
    }

    private fun setupViews() {
        analyticsManager.trackScreen(FragmentScreen.SubscriptionPremium.route())
        binding.tvTrialButton.text = trialButtonText
        underline(binding.tvTermsOfUse)
        underline(binding.tvPrivacyPolicy)
        binding.apply {
            // Uses the same delay, converted to milliseconds, that requestCloseAd enforces; for
            // example, 5 seconds gives 5000.
            btnBack.fadeInAfter(
                remoteConfigRepository.config.closeAdDelaySeconds * 1000L,
                duration = 2000L
            )

            // The layout width is zero until the first layout pass, so the sweep waits for it, and
            // the listener removes itself so the animation starts only once.
            layoutSub1Year.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layoutSub1Year.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    startSliderAnimation(ivSlider, layoutSub1Year.width)
                }
            })
        }
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnSafeClickListener { requestCloseAd() }
        binding.layoutSub1Year.setOnSafeClickListener { viewModel.purchase(this, "dramevik_subs_1year") }
        binding.tvTermsOfUse.setOnSafeClickListener {
            openUrl("https://legal.example/terms-of-use")
        }
        binding.tvPrivacyPolicy.setOnSafeClickListener {
            openUrl("https://legal.example/privacy-policy")
        }
    }

    private fun collectFlows() {
        lifecycleScope.launch {
            // Collection pauses while the screen is in the background, so close ads are only
            // requested while it is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsManager.closeAdFlow.collect {
                    showCloseAd()
                }
            }
        }
        lifecycleScope.launch {
            // CREATED keeps this collector running while another activity covers this one, so a
            // navigation event arriving then is still handled.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adsManager.actionEvents.collect { ad ->
                    if (ad is AdsActionResult.NavigationEventAction) {
                        when (ad.action) {
                            // Both close actions lead to the same navigation; any other action is
                            // ignored.
                            AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM, AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP -> {
                                navigateAfterClose()
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
        // Each collector gets its own coroutine, so a long-running collection cannot hold up the
        // next.
        val created = Lifecycle.State.CREATED
        lifecycleScope.launch { CollectLabelsOnStart(this@SubscriptionActivity, created, viewModel.labels, this@SubscriptionActivity).runSuspend() }
        lifecycleScope.launch { CollectFlagOnStart(this@SubscriptionActivity, created, viewModel.billing.flag, this@SubscriptionActivity).runSuspend() }
        lifecycleScope.launch { CollectPurchaseOnStart(this@SubscriptionActivity, created, viewModel.billing.purchase, this@SubscriptionActivity).runSuspend() }
        lifecycleScope.launch { CollectResultOnStart(this@SubscriptionActivity, created, viewModel.billing.result, this@SubscriptionActivity).runSuspend() }
    }

    // What the collectors read and do: the views, the button and network texts, a paid finish.
    internal fun readBinding() = binding
    internal fun readTrialButtonText() = trialButtonText
    internal fun readNetworkErrorMessage() = networkErrorMessage
    /**
     * The result is set before navigating so that a caller waiting for a result sees success on
     * the finish path.
     */
    internal fun finishSuccessfulRemoveAds() {
        setResult(RESULT_OK)
        navigateAfterClose()
    }

    /**
     * An empty stored password routes to password setup; otherwise it routes to the main screen.
     * NEW_TASK with CLEAR_TASK removes this activity with the rest of the task, so no explicit
     * finish is needed on that path.
     */
    private fun navigateAfterClose() {
        if (isBeforeMain) {
            val nextIntent = if (appPreferences.password.isEmpty()) {
                Intent(
                    this@SubscriptionActivity,
                    PasswordSettingActivity::class.java
                )
            } else {
                Intent(this@SubscriptionActivity, MainActivity::class.java)
            }
            nextIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(nextIntent)
        } else {
            finish()
        }
    }

    /**
     * Picks the same action that the navigation collector matches, depending on whether the screen
     * precedes the main screen.
     */
    private fun showCloseAd() {
        if (isBeforeMain) {
            adsManager.showCloseAdAction(
                activity = this@SubscriptionActivity,
                action = AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP
            )
        } else {
            adsManager.showCloseAdAction(
                activity = this@SubscriptionActivity,
                action = AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM
            )
        }
    }

    /**
     * With a 5-second delay, a press at 3200 ms elapsed returns without effect, while one at 6000
     * ms asks for the ad. Navigation follows only if the manager later emits a matching event.
     */
    private fun requestCloseAd() {
        val elapsed = System.currentTimeMillis() - openedAtMillis
        if (elapsed < remoteConfigRepository.config.closeAdDelaySeconds * 1000L) return
        if (isBeforeMain) {
            adsManager.showAdAction(
                this@SubscriptionActivity,
                AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP
            )
        } else {
            adsManager.showAdAction(
                this@SubscriptionActivity,
                AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM
            )
        }
    }

    override fun onDestroy() {
        animator?.cancel()
        super.onDestroy()
    }

    /**
     * In left-to-right layouts the icon starts one icon-width left of the button and ends at its
     * width, so a 48 px icon on a 300 px button moves from -48 to 300. In RTL layouts it moves
     * from 48 to -300.
     */
    private fun startSliderAnimation(iv: AppCompatImageView, width: Int) {
        val startX = if (isRtl) iv.width.toFloat() else -iv.width.toFloat()
        val endX = if (isRtl) -width.toFloat() else width.toFloat()

        // The property is set by name, so the view must expose setTranslationX, as every View
        // does.
        animator = ObjectAnimator.ofFloat(iv, "translationX", startX, endX).apply {
            duration = 1500L
            interpolator = LinearInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs the slider sweep again once it has finished
                    lifecycleScope.launch { animator?.start() }
                }
            })

            start()
        }
    }

    companion object {
        /**
         * By default the screen just finishes on close instead of starting a new task.
         */
        fun start(context: Context, isBeforeMain: Boolean = false) {
            val intent = Intent(context, SubscriptionActivity::class.java)
            intent.putExtra("KEY_IS_BEFORE_MAIN", isBeforeMain)
            context.startActivity(intent)
        }
    }

    /**
     * Read once; a missing extra or null intent yields false.
     */
    private val isBeforeMain: Boolean by lazy {
        intent?.extras?.getBoolean("KEY_IS_BEFORE_MAIN", false) ?: false
    }
}
