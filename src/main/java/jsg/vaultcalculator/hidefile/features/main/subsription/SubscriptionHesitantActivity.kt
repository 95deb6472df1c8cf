/*
 * Runs a subscription offer screen: it starts a yearly purchase, shows the trial price, and only
 * lets the user leave through a full-screen ad once a remotely configured delay has passed.
 * onCreate records the open time, wires views and clicks, starts collecting flows and preloads the
 * close ad. Leaving comes from one of two flows, a completed purchase or a closed ad. Either one
 * routes to password setup or the main screen and finishes. The first-show timestamp in
 * AppPreferences is written once and drives a countdown that carries over between launches.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dagger.hilt.android.AndroidEntryPoint

import dramevik.photovideolocker.hidephotovideo.R

import javax.inject.Inject

import jsg.vaultcalculator.hidefile.dialog.HelpDialogFragment
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.example.preference.AppPreferences

import security.applySecureWindow

import pricing.TrialPriceFormatter

import remoteconfig.RemoteConfigRepository

import ads.ActionType as AdsAction

import product.ProductState

import app.viewutil.isRtl
import clicks.onClick
import app.viewutil.openUrl
import app.viewutil.showAfterDelay
import app.viewutil.underline

import databinding.ActivitySubscriptionHesitantBinding

import app.network.isNetworkAvailable

import ads.event.AdsManager

import billing.PurchaseManager
import remoteconfig.backButtonDelaySeconds
import remoteconfig.hesitantCountdownSeconds

/**
 * Hilt fills the injected fields before onCreate's body runs, so they can be read from onCreate
 * onward.
 */
@AndroidEntryPoint
class SubscriptionHesitantActivity : Hilt_SubscriptionHesitantActivity(R.layout.activity_subscription_hesitant) {

    @Inject
    lateinit var billingManager: PurchaseManager

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * The binding is created on first use and then reused, so the view set as content is the same
     * one the binding refers to; the unsynchronized lazy relies on access from the main thread.
     */
    private val binding: ActivitySubscriptionHesitantBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySubscriptionHesitantBinding.inflate(layoutInflater)
    }

    private val viewModel: SubscriptionViewModel by viewModels()
    private var animator: ObjectAnimator? = null
    /**
     * Set in onCreate and compared against the back-button delay, so the gate restarts each time a
     * new instance is created.
     */
    private var openedAtMillis: Long = 0
    private var countDownTimer: CountDownTimer? = null

    /**
     * This callback is enabled and never disabled, so system back never finishes the screen
     * directly; it follows the same ad gate as the on-screen back button.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showAdIfDelayPassed()
        }
    }

    private fun observeState() {
        val isFullScreenAdShowingFlow = adsManager.adShowingState()
        lifecycleScope.launch {
            // Ad-showing events are handled only while STARTED; each one loads the close ad again
            // so another is ready for the next exit attempt.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                isFullScreenAdShowingFlow.collect {
                    showCloseAd()
                }
            }
        }

        val productStateFlow = viewModel.productState()
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                productStateFlow.collect { productState ->
                    if (productState is ProductState.TrialProductState) {
                        // The remaining offer time counts from the first time this screen was ever
                        // shown. For example, with a 600 s setting shown 240 s ago: 600000 -
                        // 240000 = 360000 ms left.
                        val diff = remoteDelaySeconds * 1000 - (System.currentTimeMillis() - appPreferences.hesitantShownAt())
                        // With a zero setting or an expired window, no timer starts and
                        // layoutTimeOff keeps its layout-defined visibility.
                        if (remoteDelaySeconds != 0 && diff > 0) {
                            binding.layoutTimeOff.isVisible = true
                            // Only onFinish matters; it hides the time-limited banner when the
                            // remaining time runs out, using 1 s ticks that do nothing.
                            countDownTimer = object : CountDownTimer(diff, 1000L) {
                                override fun onTick(millisUntilFinished: Long) = Unit

                                override fun onFinish() {
                                    binding.layoutTimeOff.isVisible = false
                                }
                            }
                            countDownTimer?.start()
                        }
                        val price = TrialPriceFormatter.formatPrice(productState, this@SubscriptionHesitantActivity, false)
                        // The cancellation help link appears only when the product reports a trial
                        // period.
                        binding.tvHowToCancel.isVisible = productState.trialPeriod() != null
                        binding.tvDescription.text = getString(R.string.iap_hesitant_message_then_fee_and_cancel_any_time, price)
                    }
                }
            }
        }

        val billingResultFlow = viewModel.purchaseManager().billingResults()
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                billingResultFlow.collect { result ->
                    viewModel.onBillingResult(this@SubscriptionHesitantActivity, result)
                }
            }
        }

        // Any purchase result is treated as success: it returns RESULT_OK to a caller, routes
        // onward and closes.
        val purchaseResultFlow = viewModel.purchaseManager().purchaseResults()
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                purchaseResultFlow.collect {
                    setResult(RESULT_OK)
                    openNextScreen()
                    finish()
                }
            }
        }

        val billingErrorFlow = viewModel.purchaseManager().billingErrors()
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                billingErrorFlow.collect {
                    Toast.makeText(this@SubscriptionHesitantActivity, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // A closed close-ad is the exit path for the back gesture and back button, reached after
        // showAdIfDelayPassed shows an ad.
        val adClosedFlow = adsManager.adClosedEvents()
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                adClosedFlow.collect {
                    openNextScreen()
                    finish()
                }
            }
        }
    }

    private fun showAdIfDelayPassed() {
        val diff = System.currentTimeMillis() - openedAtMillis
        // Presses before the delay are ignored. With a 5 s delay, a press 3000 ms after opening
        // returns, and one at 5000 ms goes on to showAd.
        if (diff < remoteConfigRepository.config().backButtonDelaySeconds() * 1000L) {
            return
        }
        adsManager.showAd(this, AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP)
    }

    private fun setupViews() {
        // The timestamp is written only when it is still zero, so the countdown start holds across
        // later launches. This runs in onCreate before observeState, so the product flow reads a
        // stored value.
        if (appPreferences.hesitantShownAt() == 0L) {
            appPreferences.setHesitantShownAt(System.currentTimeMillis())
        }
        // Underline the link texts
        binding.tvTermsOfUse.underline()
        binding.tvPrivacyPolicy.underline()
        binding.tvHowToCancel.underline()

        // The back button uses the same remote delay as the back gate in showAdIfDelayPassed.
        binding.btnBack.showAfterDelay(remoteConfigRepository.config().backButtonDelaySeconds() * 1000L, 2000L)

        // The container has no width until layout completes, so the slider waits for the first
        // global layout.
        binding.layoutSub1Year.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the animation is set up once and not on every
                // later layout pass.
                binding.layoutSub1Year.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = binding.layoutSub1Year.width
                animateSlider(binding.ivSlider, width)
            }
        })
    }

    /**
     * Read from remote config once per instance on first use, then cached.
     */
    private val remoteDelaySeconds: Int by lazy {
        remoteConfigRepository.config().hesitantCountdownSeconds()
    }

    /**
     * A billing error shows a network-off message when no connection is available, or a
     * billing-service message otherwise.
     */
    private val errorMessage: String
        get() {
            return if (isNetworkAvailable(this)) {
                resources.getString(R.string.remove_ads_billing_flow_service_error)

            } else {
                resources.getString(R.string.require_turn_on_network_title)
            }
        }

    private fun openNextScreen() {
        if (appPreferences.password().isEmpty()) {
            val intent = Intent(this, PasswordSettingActivity::class.java)
            // These flags start the target as the root of a new task and clear the old one, so
            // back cannot return to this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    private fun setupClickListeners() {
        binding.btnBack.onClick {
            showAdIfDelayPassed()
        }
        binding.layoutSub1Year.onClick {
            viewModel.purchase(this, "dramevik_subs_1year")
        }
        binding.tvHowToCancel.onClick {
            val helpDialog = HelpDialogFragment.newInstance()
            helpDialog.show(supportFragmentManager, HelpDialogFragment::class.java.simpleName)
            // Confirming in the help dialog starts the same yearly purchase as tapping the plan.
            helpDialog.setOnConfirmClick {
                viewModel.purchase(this, "dramevik_subs_1year")
            }
        }
        binding.tvTermsOfUse.onClick {
            openUrl("https://legal.example/terms-of-use")
        }

        binding.tvPrivacyPolicy.onClick {
            openUrl("https://legal.example/privacy-policy")
        }
    }

    private fun animateSlider(view: AppCompatImageView, width: Int) {
        // Slide across the given width, mirrored for right-to-left layouts
        val amplitude = if (isRtl()) view.width.toFloat() else -view.width.toFloat()
        // In left-to-right layouts the slider moves from one own-width before the start to the
        // container width. With a 40 px slider and a 300 px container, translationX goes from -40
        // to 300; RTL flips both signs.
        val end = if (isRtl()) -width.toFloat() else width.toFloat()

        animator = ObjectAnimator.ofFloat(view, "translationX", amplitude, end).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            // Start the slide again once a run ends
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Restarts 150 ms after each run ends. Launching in lifecycleScope means a
                    // pending restart is dropped once the activity is destroyed.
                    lifecycleScope.launch {
                        delay(150)
                        animator?.start()
                    }
                }
            })
        }
        animator?.start()
    }

    companion object {

        /**
         * Returns the companion so calls can be chained.
         */
        fun start(context: Context): Companion {
            context.startActivity(Intent(context, SubscriptionHesitantActivity::class.java))
            return this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        openedAtMillis = System.currentTimeMillis()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        applySecureWindow(this)
        // Counts every creation of the screen, including re-creations after configuration changes.
        appPreferences.setHesitantOpenCount(appPreferences.hesitantOpenCount() + 1)
        setupViews()
        setupClickListeners()
        // Collection starts after setupViews, so the first-show timestamp and views are ready
        // before any product state is applied.
        observeState()
        showCloseAd()
    }

    private fun showCloseAd() {
        adsManager.loadAd(this, AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP)
    }

    /**
     * Stops the looping slider so the animator stops driving the destroyed view.
     */
    override fun onDestroy() {
        animator?.cancel()
        super.onDestroy()
    }
}
