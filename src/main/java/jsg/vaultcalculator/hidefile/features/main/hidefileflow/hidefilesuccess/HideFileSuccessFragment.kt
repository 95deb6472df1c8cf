/*
 * Shows the success message after files are hidden, with an anchored banner or native ad and an OK
 * button that runs an action ad. setUpViews bumps a persisted success counter. The OK click uses
 * that counter to choose the first-time or repeat action. When the ads manager emits a navigation
 * event for either action, Rename goes to the host view model shared with the parent fragment. Ads
 * load whenever the network connects. The screen stays on from setup until onDestroyView, which
 * also releases the banner.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.hidefilesuccess

import ads.ActionType
import ads.event.AdEvent
import ads.event.AdState
import androidx.fragment.app.viewModels
import com.example.base.fragment.argumentDelegate
import com.example.base.fragment.collectSharedFlow as collectFlow
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import common.WindowUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.vaultcalculator.hidefile.databinding.FragmentHideFileSuccessBinding
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import clicks.ClickUtilsObject as ClickUtils
import app.viewutil.hide
import app.viewutil.show
import jsg.garvania.hidefile.features.main.hidefileflow.hidefilesuccess.HideFileSuccessHiltFragment

@AndroidEntryPoint
internal class HideFileSuccessFragment : HideFileSuccessHiltFragment(R.layout.fragment_hide_file_success) {

    @Inject
    lateinit var appPreferences: AppPreferences

    companion object {
        /**
         * Stores the message through argumentDelegate so setUpViews can copy it into tvMessage.
         */
        fun newInstance(message: String) = HideFileSuccessFragment().apply {
            this.message = message
        }
    }

    private var message by argumentDelegate<String>()

    private var adShown = false

    override fun isBottomPaddingEnabled(): Boolean
        = adShown

    override val binding by viewBinding(FragmentHideFileSuccessBinding::bind)

    /**
     * Scoped to the parent fragment, so events reach the host flow; requireParentFragment throws
     * if this fragment is not nested in another fragment.
     */
    override val presenter: HideFileHostViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun observeFlows() {
        super.observeFlows()
        // Every branch checks for ANCHORED_HIDE_FILE_SUCCESS, so states for other placements leave
        // this layout unchanged.
        collectFlow(adsManager.adStates) { state ->
            when (state) {
                is AdState.Sized -> {
                    if (state.action == ActionType.ANCHORED_HIDE_FILE_SUCCESS) {
                        binding.layoutBannerNative.setAdSize(
                            state.adType,
                            state.bannerSize,
                            state.templateSize,
                        )
                        binding.layoutBannerNative.show()
                    }
                }

                is AdState.BannerLoaded -> {
                    if (state.action == ActionType.ANCHORED_HIDE_FILE_SUCCESS) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.setAdView(state.adView)
                    }
                }

                is AdState.NativeLoaded -> {
                    if (state.action == ActionType.ANCHORED_HIDE_FILE_SUCCESS) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showNativeAd(state.nativeAd, state.nativeAdPlace)
                    }
                }

                is AdState.Hidden -> {
                    if (state.action == ActionType.ANCHORED_HIDE_FILE_SUCCESS) {
                        binding.layoutBannerNative.hide()
                    }
                }
            }
        }
        collectFlow(adsManager.adEvents) { event ->
            when (event) {
                is AdEvent.NavigationEventAction -> when (event.action) {

                    // Both OK actions lead to the same next step; all other actions and events are
                    // ignored.
                    ActionType.ACTION_HIDE_FILE_SUCCESS,
                    ActionType.ACTION_HIDE_FILE_SUCCESS_FIRST,
                    -> presenter.sendEvent(HideFileEvent.Rename)

                    else -> {}
                }

                else -> {}
            }
        }
    }

    override fun setUpViews() {
        // Incremented on each setUpViews call, so the first success reads 1 here and a later one
        // reads 2 or more.
        appPreferences.hideFileSuccessCount += 1
        binding.tvMessage.text = message
        WindowUtils.keepScreenOn(requireActivity())
    }

    override fun onNetworkConnected() {
        super.onNetworkConnected()
        // All three slots load on each connection, so an ad is ready for whichever OK action the
        // counter selects.
        adsManager.loadBanner(requireActivity(), ActionType.ANCHORED_HIDE_FILE_SUCCESS)
        adsManager.loadAd(requireActivity(), ActionType.ACTION_HIDE_FILE_SUCCESS)
        adsManager.loadAd(requireActivity(), ActionType.ACTION_HIDE_FILE_SUCCESS_FIRST)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Swallow clicks on the background
        ClickUtils.onClick(binding.root) {}
        ClickUtils.onClick(binding.btnOK) {
            // With count 1 (the first success) the FIRST action runs; with count 2 or more the
            // repeat action runs.
            if (appPreferences.hideFileSuccessCount > 1)
                adsManager.handleAction(requireActivity(), ActionType.ACTION_HIDE_FILE_SUCCESS)
            else adsManager.handleAction(
                requireActivity(),
                ActionType.ACTION_HIDE_FILE_SUCCESS_FIRST,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the keepScreenOn from setUpViews and frees the banner, so neither outlives the
        // view.
        WindowUtils.allowScreenOff(requireActivity())
        adsManager.releaseBanner(ActionType.ANCHORED_HIDE_FILE_SUCCESS)
    }
}
