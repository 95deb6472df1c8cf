/*
 * Runs the premium subscription screen. It fills in pricing details from remote config, animates a
 * slider over the yearly plan, starts purchases and moves the user onward when they close it. A
 * back press and the back button both go through handleCloseRequest. That method waits out a delay
 * set in remote config, counted from onCreate, and then usually shows an interstitial through
 * adsManager; the close action attached to it is what later leads to navigateAfterClose.
 * isBeforeMain comes from the launch intent and decides whether closing returns to the previous
 * screen or opens password setup or the main screen as a new task.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import jsg.vaultcalculator.hidefile.dialog.HelpDialogFragment
import jsg.garvania.hidefile.features.main.MainActivity
import jsg.garvania.hidefile.features.passwordsetting.PasswordSettingActivity
import kotlinx.coroutines.launch
import javax.inject.Inject
import databinding.SubscriptionV2Binding
import app.viewutil.fadeIn
import app.viewutil.hide
import app.viewutil.isRtl
import app.viewutil.openUrl
import clicks.setOnClick
import app.viewutil.show
import app.viewutil.underline
import app.network.ConnectivityUtils as NetworkUtils
import ads.event.AdsManager
import ads.ActionType as AdsAction
import billing.PurchaseManager
import remoteconfig.RemoteConfigRepository
import com.example.preference.AppPreferences
import network.NetworkChecker
import security.ScreenSecurity
import remoteconfig.config
import remoteconfig.delay
import remoteconfig.discount
import remoteconfig.rate
import remoteconfig.description

@AndroidEntryPoint
class SubscriptionV2Activity :
    Hilt_SubscriptionV2Activity(R.layout.activity_subscription_v2) {


    @Inject
    lateinit var purchaseManager: PurchaseManager

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var networkChecker: NetworkChecker

    /**
     * Created on first access. onCreate touches it first, so every later binding use shares the
     * one inflated view tree.
     */
    val binding: SubscriptionV2Binding by lazy(LazyThreadSafetyMode.NONE, ViewBindingFactory(this))

    /**
     * Wall-clock time set in onCreate; handleCloseRequest measures the close delay from it.
     */
    private var startTime: Long = 0

    /**
     * Kept so onDestroy can cancel the running slide; it is replaced each time
     * startSliderAnimation runs.
     */
    internal var sliderAnimator: ObjectAnimator? = null

    internal val viewModel: SubscriptionViewModel by ViewModelLazy(
        SubscriptionViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
        ViewModelCreationExtrasProvider(null, this)
    )

    /**
     * Starts false. When it is true and appPreferences.count is below 2, a close before main goes
     * to the hesitant screen instead of an interstitial.
     */
    internal var hesitantShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        startTime = System.currentTimeMillis()

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Registered with this activity as lifecycle owner, so system back presses get the same
        // delay and routing as the on-screen back button.
        onBackPressedDispatcher.addCallback(this, backCallback)
        ScreenSecurity.applySecureFlag(this)

        setupViews()
        setupClickListeners()
        observeFlows()
        // Reports to adsManager the close action that matches isBeforeMain; observeFlows repeats
        // this on every actionFlow emission.
        trackCloseAction()
    }

    override fun onDestroy() {
        sliderAnimator?.cancel()
        super.onDestroy()
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleCloseRequest()
        }
    }

    /**
     * Example: with a configured delay of 3, close requests in the first 3000 ms after onCreate do
     * nothing. After that, the branch taken depends on isBeforeMain.
     */
    internal fun handleCloseRequest() {
        // Closing is ignored until the configured delay has passed
        if (System.currentTimeMillis() - startTime < remoteConfigRepository.config.delay * 1000L) {
            return
        }

        // Before main, closing either goes to the hesitant screen and finishes this one, or shows
        // an interstitial tagged with the open-app close action. Otherwise the interstitial
        // carries the plain close action, and AdsActionCollector reacts to both actions.
        if (isBeforeMain) {
            if (hesitantShown && appPreferences.count < 2) {
                SubscriptionHesitantActivity.start(this)
                finish()
            } else {
                adsManager.showInterstitial(this, AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP)
            }
        } else {
            adsManager.showInterstitial(this, AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM)
        }
    }

    /**
     * Outside the pre-main flow this only finishes, which returns to the caller. Before main it
     * starts password setup when no password is stored, and otherwise the main screen.
     */
    internal fun navigateAfterClose() {
        if (!isBeforeMain) {
            finish()
        } else {
            val targetActivity = if (appPreferences.userPassword.isEmpty()) {
                PasswordSettingActivity::class.java
            } else MainActivity::class.java
            val intent = Intent(this, targetActivity)
            // NEW_TASK with CLEAR_TASK clears the current task, this activity included, so Back
            // cannot come back here and no finish call is needed.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    private fun setupViews() {
        // The third slot is the end side, so the discount badge follows the price text and is
        // mirrored in RTL; 0 means no drawable.
        binding.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (remoteConfigRepository.config.discount) R.drawable.ic_discount_iap else 0, 0
        )
        val rate = remoteConfigRepository.config.rate
        binding.tvRate.text = rate.toString()
        // The same remote rating drives both the label and the stars. For example, 4.6 shows "4.6"
        // with four full stars and a half star.
        binding.layoutStarRate.showStarRating(rate)
        binding.tvDescription.text = remoteConfigRepository.config.description
        binding.layoutStarDownload.showStarRating(5.0)
        binding.tvTermsOfUse.underline()
        binding.tvPrivacyPolicy.underline()
        binding.tvHowToCancel.underline()
        // Receives the same delay in milliseconds that handleCloseRequest enforces.
        binding.btnBack.fadeIn(remoteConfigRepository.config.delay * 1000L, 2000L)
        // The scroll hint and its listener are set up only for users who are not premium.
        if (!appPreferences.isPremium) {
            binding.ltScrollIap.show()
            binding.scrollView.setOnScrollChangeListener { view, _, _, _, _ ->
                onScrollChanged(view)
            }
        }

        binding.layoutSub1Year.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on its first call, so the slider starts once, after layout has given
                // layoutSub1Year a real width instead of 0.
                binding.layoutSub1Year.viewTreeObserver.removeOnGlobalLayoutListener(this)
                startSliderAnimation(binding.ivSlider, binding.layoutSub1Year.width)
            }
        })
    }

    /**
     * Hides the scroll hint and records the scroll once the view sits between its top and bottom.
     * At either end one check is false and nothing changes; a view too short to scroll fails both
     * checks and keeps the hint.
     */
    private fun onScrollChanged(view: View) {
        val canScrollUp = binding.scrollView.canScrollVertically(-1)
        val canScrollDown = binding.scrollView.canScrollVertically(1)

        if (canScrollUp && canScrollDown) {
            if (!appPreferences.isPremium) {
                appPreferences.markScrolled(true)
                binding.ltScrollIap.hide()
            }
        }
    }

    /**
     * The first launch collects actionFlow only while the activity is STARTED and starts again
     * after each stop. Each of the others hands this activity, the CREATED state and one ad or
     * billing flow to a block object.
     */
    private fun observeFlows() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsManager.actionFlow.collect {
                    trackCloseAction()
                }
            }
        }

        lifecycleScope.launch(
            block = RepeatOnLifecycleBlock(this, Lifecycle.State.CREATED, adsManager.actionResults, this)
        )

        lifecycleScope.launch(
            block = PriceLifecycleBlock(this, Lifecycle.State.CREATED, viewModel.priceFlow, this)
        )

        lifecycleScope.launch(
            block = TrialLifecycleBlock(this, Lifecycle.State.CREATED, viewModel.billing.getSubscriptionStateFlow(), this)
        )

        lifecycleScope.launch(
            block = EventLifecycleBlock(this, Lifecycle.State.CREATED, viewModel.billing.getNetworkErrorFlow(), this)
        )

        lifecycleScope.launch(
            block = LifecycleCollectJob(this, Lifecycle.State.CREATED, viewModel.billing.getBillingUnavailableFlow(), this)
        )

        lifecycleScope.launch(
            block = LifecycleSubscriptionJob(this, Lifecycle.State.CREATED, viewModel.billing.getUserCanceledFlow(), this)
        )
    }

    /**
     * Read once from the launch extras on first access; a missing extra, or no extras at all,
     * yields false.
     */
    internal val isBeforeMain: Boolean by lazy {
        intent?.extras?.getBoolean(KEY_IS_BEFORE_MAIN, false) ?: false
    }

    internal fun trackCloseAction() {
        if (isBeforeMain) {
            adsManager.trackAction(
                activity = this,
                action = AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP
            )
        } else {
            adsManager.trackAction(
                activity = this,
                action = AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM
            )
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            btnBack.setOnClick {
                handleCloseRequest()
            }

            layoutSub1Year.setOnClick {
                // Starts billing for the yearly subscription, using a product id fixed here.
                viewModel.purchase(this@SubscriptionV2Activity, "dramevik_subs_1year")
            }

            tvHowToCancel.setOnClick {
                val dialog = HelpDialogFragment.newInstance()
                dialog.show(supportFragmentManager, HelpDialogFragment::class.java.simpleName)
                dialog.setAction(PurchaseYearlyAction(this@SubscriptionV2Activity))
            }

            tvTermsOfUse.setOnClick {
                openUrl(
                    this@SubscriptionV2Activity,
                    "https://appmaker.example/terms-of-use"
                )
            }

            tvPrivacyPolicy.setOnClick {
                openUrl(
                    this@SubscriptionV2Activity,
                    "https://appmaker.example/privacy-policy"
                )
            }
        }
    }

    /**
     * Rebuilds the row as floor(rating) full stars, then a half star when the fraction is at least
     * 0.5. Example: 3.7 gives three full and one half, while 3.2 gives three full only; nothing
     * rounds up to a full star.
     */
    private fun LinearLayoutCompat.showStarRating(rating: Double) {
        val fullStars = kotlin.math.floor(rating).toInt()
        val hasHalfStar = rating % 1 >= 0.5

        val ctx = context
        val starSize = ctx.resources.getDimensionPixelSize(R.dimen._10dp)
        val spacing = ctx.resources.getDimensionPixelSize(R.dimen._3dp)

        // Clears earlier stars so repeated calls don't stack.
        removeAllViews()

        // Add full stars
        repeat(fullStars) { index ->
            val imageView = ImageView(context).apply {
                setImageResource(R.drawable.ic_star_full)
                layoutParams = LinearLayout.LayoutParams(
                    starSize,
                    starSize
                ).apply {
                    // Spacing goes only between stars, never before the first.
                    if (index > 0) marginStart = spacing
                }
            }
            addView(imageView)
        }

        // Add half star if needed
        if (hasHalfStar) {
            val halfStarView = ImageView(context).apply {
                setImageResource(R.drawable.ic_star_half)
                layoutParams = LinearLayout.LayoutParams(
                    starSize,
                    starSize
                ).apply {
                    // A lone half star, for ratings under 1, gets no leading margin.
                    if (fullStars > 0) marginStart = spacing
                }
            }
            addView(halfStarView)
        }
    }

    /**
     * Example in LTR: a 40 px slider in a 300 px row moves translationX from -40 to 300 over 1500
     * ms at constant speed. In RTL it runs from 40 to -300.
     */
    internal fun startSliderAnimation(view: AppCompatImageView, parentWidth: Int) {
        val viewWidth = view.width.toFloat()

        // Start one slider width outside the leading edge
        val startX = if (!isRtl(this) ) -viewWidth else viewWidth
        // End at the container's width on the trailing side
        val endX = if (isRtl(this) ) -parentWidth.toFloat() else parentWidth.toFloat()

        sliderAnimator = ObjectAnimator.ofFloat(view, "translationX", startX, endX).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch(block = DelayedAnimationStarter(this@SubscriptionV2Activity))
                }
            })
        }

        sliderAnimator?.start()
    }

    /**
     * Colors only the first occurrence of each word and skips words it cannot find. Example: "Save
     * 50% now" with ("50%", color) spans indices 5 to 8, exclusive at both ends.
     */
    internal fun buildStyledText(
        rawText: String, vararg styles: Pair<String, Int>
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(rawText)

        for ((word, colorRes) in styles) {
            val color = ContextCompat.getColor(this, colorRes)
            val startIndex = rawText.indexOf(word)
            if (startIndex >= 0) {
                builder.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    startIndex + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return builder
    }

    /**
     * With a connection the failure is put down to the billing service; without one, the user is
     * asked to turn on the network.
     */
    internal fun getErrorMessage() = resources.getString(
        if (NetworkUtils.isConnected( this)) {
            R.string.remove_ads_billing_flow_service_error
        } else {
            R.string.require_turn_on_network_title
        }
    )

    companion object {
        const val KEY_IS_BEFORE_MAIN = "KEY_IS_BEFORE_MAIN"

        // Defaults to the flow that is not before main, and returns Companion so calls can be
        // chained.
        fun start(context: Context, isBeforeMain: Boolean = false): Companion {
            val intent = Intent(context, SubscriptionV2Activity::class.java)
            intent.putExtra(KEY_IS_BEFORE_MAIN, isBeforeMain)
            context.startActivity(intent)
            return SubscriptionV2Activity
        }
    }
}
