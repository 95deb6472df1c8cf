/*
 * Runs a remove-ads purchase screen. Two buttons start the billing flow, and the screen fills in
 * the price once it loads and reloads the presenter's data after a completed purchase. Back
 * navigation goes through the ads manager as an action. When the ads manager reports that action,
 * the activity-wide shared view model reloads. While the view exists, the status bar is made
 * transparent, and it is restored in onDestroyView.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow.removeads

import ads.ActionType
import ads.event.AdEvent
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.InAppPurchase
import billing.PurchaseState
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import dagger.hilt.android.AndroidEntryPoint
import formatting.PriceFormatter
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import app.binding.RemoveAdsBinding
import jsg.garvania.hidefile.features.main.mainflow.removeads.RemoveAdsHiltFragment
import jsg.garvania.hidefile.features.main.MainSharedViewModel
import jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pricing.PriceState
import common.WindowUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewutil.setClickDelay
import clicks.setOnClick

@AndroidEntryPoint
class RemoveAdsFragment : RemoveAdsHiltFragment(R.layout.fragment_remove_ads) {
    @Inject
    lateinit var inAppPurchase: InAppPurchase
    override val screenType: Screen = Screen.RemoveAds
    override val binding: RemoveAdsBinding by viewBinding(RemoveAdsBinding::bind)
    private val mainSharedViewModel: MainSharedViewModel by activityViewModels()
    private val mainHostViewModel: MainHostViewModel by viewModels()
    override val presenter: MainHostViewModel
        get() = mainHostViewModel

    /**
     * Lazy, so the activity window is read only when first used after attach; onDestroyView reuses
     * the same controller.
     */
    private val windowInsets by lazy {
        WindowInsetsControllerCompat(
            requireActivity().window,
            requireActivity().window.decorView.findViewById(android.R.id.content)
        )
    }

    override fun observeFlows() {
        super.observeFlows()
        collectStateFlow(inAppPurchase.upgradeState) { state ->
            when (state) {
                is PurchaseState.PurchaseCompleted -> {
                    // Only a completed purchase triggers a reload; every other purchase state is
                    // ignored.
                    presenter.loadData()
                }

                else -> Unit
            }
        }
        collectStateFlow(inAppPurchase.priceInfo) { state ->
            when (state) {
                is PriceState.PriceLoaded -> {
                    binding.tvPrice.text = PriceFormatter.format(state.amount) + " " + state.currency
                    // The second price uses twice the loaded amount, e.g. 4.99 becomes 9.98 before
                    // formatting, with the same currency appended.
                    binding.tvFakePrice.text = PriceFormatter.format(state.amount * 2)
                        .toString() + " " + state.currency
                }

                else -> Unit
            }
        }
        collectSharedFlow(adsManager.events) { event ->
            when (event) {
                is AdEvent.NavigationEventAction -> {
                    when (event.action) {
                        // This pairs with handleBackPressed, which starts this action; other
                        // action types from the shared event stream are ignored.
                        ActionType.ACTION_BACK_FROM_REMOVE_ADS -> mainSharedViewModel.loadData()
                        else -> Unit
                    }
                }

                else -> Unit
            }
        }
    }

    override fun setUpViews() {

        WindowUtils.setStatusBarColor(requireActivity(), R.color.transparent)
        windowInsets.isAppearanceLightStatusBars = false
        WindowUtils.setLightStatusBars(requireActivity())
        // This only configures the button, because its click handler is attached later in
        // onViewReady.
        binding.btnBack.setClickDelay(3000L, 3000L)

    }

    override fun onViewReady() {
        super.onViewReady()
        // Until this coroutine resumes, btnBack has no handler set through setOnClick here.
        lifecycleScope.launch {
            // The back button only reacts after a short wait
            delay(4000)
            binding.btnBack setOnClick {
                handleBackPressed()
            }
        }
        // The image and the button start the same billing flow, and the outcome arrives through
        // upgradeState.
        binding.ivRemoveAds setOnClick {
            inAppPurchase.launchBillingFlow(requireActivity())
        }
        binding.btnBuyNow setOnClick {
            inAppPurchase.launchBillingFlow(requireActivity())
        }
    }

    override fun onDestroyView() {
        // The light status bar appearance is set back before the view is torn down by the
        // superclass.
        windowInsets.isAppearanceLightStatusBars = true
        WindowUtils.restoreStatusBars(requireActivity())
        super.onDestroyView()
    }

    override fun handleBackPressed() {
        // Back does not navigate here directly; the result comes back as a NavigationEventAction
        // collected in observeFlows.
        adsManager.performAction(requireActivity(), ActionType.ACTION_BACK_FROM_REMOVE_ADS)
    }

    override fun onNetworkConnected() {
        // Preloads the back-action ad each time the network connects, so handleBackPressed can use
        // it.
        adsManager.preloadActionAd(
            requireActivity(),
            ActionType.ACTION_BACK_FROM_REMOVE_ADS
        )
    }
}
