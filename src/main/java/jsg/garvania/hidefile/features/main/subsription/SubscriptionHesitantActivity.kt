package jsg.garvania.hidefile.features.main.subsription

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import o4.AdsAction
import p4.IntentUtils
import p4.TimeFormatter
import w3.AdsActionResult

/**
 * Activity hiển thị giao diện cho người dùng thay đổi ý định khi đang mua gói đăng ký.
 * Chức năng chính:
 *   - Hiển thị dialog chúc mừng
 *   - Hiển thị countdown timer cho ưu đãi
 *   - Hiển thị mức giảm giá và giá sau giảm
 *   - Xử lý các sự kiện từ ViewModel
 *   - Điều hướng sang màn hình tiếp theo sau khi xử lý xong
 */
class SubscriptionHesitantActivity() : BaseActivity<ActivitySubscriptionHesitantBinding, SubscriptionHesitantViewModel>(){
    override val mViewModel: SubscriptionHesitantViewModel by viewModel()

    // Timer đếm ngược cho ưu đãi
    private lateinit var countDownTimer: CountDownTimer

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySubscriptionHesitantBinding {
        return ActivitySubscriptionHesitantBinding.inflate(layoutInflater)
    }

    override fun onNetworkDisconnected() {
        // Không thực hiện gì khi mất kết nối mạng
    }

    override fun onNetworkConnected() {
        // Không thực hiện gì khi có kết nối mạng
    }

    override fun setupViews() {
        configureSystemBars()
        setTopPadding(binding.mainApp)
        setupCongratulationsDialog()
        // The timer runs for one hour (3,600,000 ms) with a 1000 ms interval, so onTick updates
        // timerText about 3600 times.
        countDownTimer = CountdownTimer(
            millisInFuture,
            this
        )
        loadAdsNative()
    }

    /**
     * Cấu hình nội dung dialog chúc mừng với thông tin giảm giá và giá
     */
    private fun setupCongratulationsDialog() {
        binding.congratulation.apply {
            // The percentage is shown with a "%" suffix, e.g. 50 becomes "50%".
            setContentText("${mViewModel.getPercentDiscount()}%")
            setOptionPrice(getString(R.string.only), mViewModel.getDiscountPrice())
            setFooterText(getString(R.string.fullAccess))
        }
    }

    /**
     * Thiết lập lắng nghe sự kiện đăng ký thành công
     * Khi đăng ký thành công, sẽ dừng timer và đóng màn hình
     */
    override fun setupSubscriptionSuccess() {
        subscriptionManager.setOnSubscribedSuccess { subscriptionPlan ->
            countDownTimer.cancel()
            loadAdsInterstitial { finish() }
        }
    }

    /**
     * Thiết lập lắng nghe trạng thái và sự kiện từ ViewModel
     */
    override fun setupObservers() {
        super.setupObservers()
        mViewModel.validateAction()

        // Theo dõi trạng thái UI
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.uiState.collect { state ->
                    binding.congratulation.setCheckboxesVisibility(
                        if (state.isEnabled) VISIBLE else GONE
                    )
                    // isEnabled swaps the two layouts. When true, the checkboxes show and the
                    // discount, countdown and price title are hidden; when false, the reverse.
                    binding.discount.visibility = if (state.isEnabled) GONE else VISIBLE
                    binding.layoutTimeOff.visibility = if (state.isEnabled) GONE else VISIBLE
                    binding.titleIsYourPrice.visibility = if (state.isEnabled) GONE else VISIBLE

                    // The remove-fee layout is always shown when the offer is disabled or
                    // freePremiumDuration is 0. Otherwise the is3DaysFree callback decides: hidden
                    // on true, shown on false.
                    if (!state.isEnabled || state.freePremiumDuration == 0) {
                        binding.layoutRemoveFee.visibility = VISIBLE
                    } else is3DaysFree(state.freePremiumDuration){
                        binding.layoutRemoveFee.visibility = if (it) GONE else VISIBLE
                    }
                }
            }
        }

        // Lắng nghe sự kiện thêm 3 ngày miễn phí
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.is3DaysFreePremium.collect { isSuccess ->
                    if (isSuccess){
                        openNextScreen()
                    }
                }
            }
        }

        // Lắng nghe sự kiện xác nhận dialog
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.oncomfirmRating.collect {
                    IntentUtils.showMessage(this@SubscriptionHesitantActivity, getErrorMessage())
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.onError.collect {
                    IntentUtils.showMessage(this@SubscriptionHesitantActivity, getErrorMessage())
                }
            }
        }

        // Lắng nghe kết quả hành động quảng cáo
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.onCloseActivity.collect { result ->
                    if (result is AdsActionResult.Completed) {
                        when (result.action) {
                            // Only a completed ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP opens the
                            // next screen; other actions and non-completed results are ignored.
                            AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP -> openNextScreen()
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Bắt đầu đếm ngược sau khi màn hình đã sẵn sàng
     */
    override fun onReady() {
        mViewModel.trackingViewEvent(
            TrackingEvent.reach_premium_dialog_subscription_hesitant
        )
        // countDownTimer is lateinit and is created in setupViews; if onReady runs first,
        // accessing it throws UninitializedPropertyAccessException.
        countDownTimer.start()
    }

    /**
     * Tải và hiển thị quảng cáo native
     */
    fun loadAdsNative() {
        applovinService.loadAdNative(
            this,
            AdPlacement.ADS_SUBSCRIPTION_HESITANT
        ) {
            // Clear earlier views first so another load replaces the ad instead of stacking a
            // second one.
            binding.nativeAdsContainer.removeAllViews()
            showAdNative(
                adView = it,
                parent = binding.nativeAdsContainer
            )
        }
    }

    /**
     * Định nghĩa thời gian đếm ngược
     */
    private val millisInFuture = TimeUnit.HOURS.toMillis(1)

    override fun observer() {}

    /**
     * Lớp để xử lý đếm ngược cho ưu đãi
     */
    private class CountdownTimer(
        millisInFuture: Long,
        private val activity: SubscriptionHesitantActivity
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Cập nhật văn bản đếm ngược
            activity.binding.timerText.text = TimeFormatter.formatTime(millisUntilFinished)
        }

        /**
         * Only the countdown layout is hidden when time runs out; the discount and price views
         * stay as they are.
         */
        override fun onFinish() {
            // Ẩn timer khi kết thúc
            activity.binding.layoutTimeOff.visibility = GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onTick and onFinish from touching the binding after the activity
        // is destroyed.
        countDownTimer.cancel()
    }

    override fun onBackPressed() {
        // Back closes the screen directly, without calling mViewModel.dismiss().
        finish()
    }

    override fun setupActions() {
        binding.apply {
            btnOk.singleClick { mViewModel.getFreePremium() }
            btnSkip.singleClick { mViewModel.dismiss() }
        }
    }
}
