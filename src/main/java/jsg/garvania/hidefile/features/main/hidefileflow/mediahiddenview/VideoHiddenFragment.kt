/*
 * Shows hidden videos in a ViewPager2 on top of the shared hidden-media viewer base, which gets
 * its buttons, layouts and pager from the video pager binding. It shares HideFileHostViewModel
 * with the parent fragment. When the view is ready it asks for an anchored banner. It then follows
 * the ads manager's state flow to size, fill, show or hide the banner slot, and it hides the
 * banner before the view is torn down. Every ad event is checked against
 * ANCHORED_VIDEO_HIDDEN_VIEW, so events for other placements leave this slot unchanged.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import android.content.Intent
import android.net.Uri
import ads.event.AdState
import ads.ActionType
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import app.binding.HiddenVideoPagerBinding as FragmentVideoHiddenViewBinding
import dramevik.photovideolocker.hidephotovideo.R
import intents.IntentFactory
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.VideoType
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import app.viewutil.hide
import app.viewutil.show
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.HiddenMediaViewerFragmentBase

class VideoHiddenFragment : HiddenMediaViewerFragmentBase(R.layout.hidden_video_pager) {

    override val binding: FragmentVideoHiddenViewBinding by viewBinding(FragmentVideoHiddenViewBinding::bind)
    override val screenType: Screen = Screen.VideoHiddenView
    override val fileType: FileType = VideoType

    // Shared with the parent host fragment.
    override val presenter: HideFileHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun observeFlows() {
        super.observeFlows()

        // Collected after the base collectors are registered. Ad states not matched below fall
        // through to else and are ignored.
        collectSharedFlow(adsManager.adStateFlow) { adState ->

            when (adState) {
                is AdState.Sized -> {

                    if (adState.actionType == ActionType.ANCHORED_VIDEO_HIDDEN_VIEW) {

                        // Size is applied before show, so the slot appears at the reported banner
                        // or template size.
                        binding.layoutBannerNative
                            .setAdSize(adState.adType, adState.bannerSize, adState.templateSize)

                        binding.layoutBannerNative.show()
                    }
                }

                is AdState.Hidden -> {

                    if (adState.actionType == ActionType.ANCHORED_VIDEO_HIDDEN_VIEW) {

                        binding.layoutBannerNative.hide()
                    }
                }

                is AdState.BannerLoaded -> {


                    if (adState.actionType == ActionType.ANCHORED_VIDEO_HIDDEN_VIEW) {

                        binding.layoutBannerNative.show()

                        // The container is made visible first, then the loaded banner view is
                        // attached to it.
                        binding.layoutBannerNative.setAdView(adState.adView)
                    }
                }


                is AdState.NativeLoaded -> {

                    if (adState.actionType == ActionType.ANCHORED_VIDEO_HIDDEN_VIEW) {

                        binding.layoutBannerNative.show()

                        // A native ad is rendered with its place value rather than as a banner
                        // view.
                        binding.layoutBannerNative.showNativeAd(adState.nativeAd, adState.nativeAdPlace)

                    }
                }

                else -> Unit
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // requireActivity throws if the fragment is no longer attached, so this runs only after
        // the base has set up the view.
        adsManager.showBanner(requireActivity(), ActionType.ANCHORED_VIDEO_HIDDEN_VIEW)
    }

    override fun onDestroyView() {

        // Runs before super.onDestroyView, while the view and its binding still exist.
        adsManager.hideBanner(ActionType.ANCHORED_VIDEO_HIDDEN_VIEW)

        super.onDestroyView()
    }

    override fun createShareIntent(uri: Uri): Intent {

        return IntentFactory.createIntent(uri)
    }

    override fun setUpViews() {
        super.setUpViews()
    }

    override val backButton: AppCompatImageView get() = binding.backButton
    override val deleteButton: AppCompatTextView get() = binding.deleteButton
    override val moveButton: AppCompatTextView get() = binding.moveButton
    /**
     * In this layout, the base's confirm action is bound to the share button.
     */
    override val confirmButton: AppCompatImageView get() = binding.shareButton
    override val unhideButton: AppCompatTextView get() = binding.unHideButton

    override val contentView: ConstraintLayout get() = binding.actionLayout
    override val topBar: ConstraintLayout get() = binding.toolbarLayout
    /**
     * The base pages the hidden videos through this pager.
     */
    override val viewPager: ViewPager2 get() = binding.hiddenVideoPager

    override fun setUpListeners() {
        super.setUpListeners()
    }
}
