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
import databinding.FragmentVideoHiddenViewBinding
import dramevik.photovideolocker.hidephotovideo.R
import intents.IntentFactory
import jsg.garvania.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.VideoType
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import app.viewutil.hide
import app.viewutil.show

class VideoHiddenFragment : BaseHiddenFragment(R.layout.fragment_video_hidden_view) {

    override val binding: FragmentVideoHiddenViewBinding by viewBinding(FragmentVideoHiddenViewBinding::bind)
    override val screen: Screen = Screen.VideoHiddenView
    override val fileType: FileType = VideoType

    // Shared with the parent host fragment.
    override val viewModel: HideFileHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun observeAds() {
        super.observeAds()

        collectSharedFlow(adsManager.adStateFlow) { adState ->

            when (adState) {
                is AdState.AdSizeLoaded -> {

                    if (adState.actionType == ActionType.ANCHORED_VIDEO_HIDDEN_VIEW) {

                        binding.layoutBannerNative
                            .setAdSize(adState.width, adState.height, adState.format)

                        binding.layoutBannerNative.show()
                    }
                }

                is AdState.Hidden -> {

                    if (adState.actionType == ActionType.ANCHORED_VIDEO_HIDDEN_VIEW) {

                        binding.layoutBannerNative.hide()
                    }
                }

                is AdState.AdViewLoaded -> {


                    if (adState.actionType == ActionType.ANCHORED_VIDEO_HIDDEN_VIEW) {

                        binding.layoutBannerNative.show()

                        binding.layoutBannerNative.setAdView(adState.adView)
                    }
                }


                is AdState.NativeLoaded -> {

                    if (adState.actionType == ActionType.ANCHORED_VIDEO_HIDDEN_VIEW) {

                        binding.layoutBannerNative.show()

                        binding.layoutBannerNative.showNativeAd(adState.styles, adState.nativeAd)

                    }
                }

                else -> Unit
            }
        }
    }

    override fun loadAds() {
        super.loadAds()

        adsManager.showBanner(requireActivity(), ActionType.ANCHORED_VIDEO_HIDDEN_VIEW)
    }

    override fun onDestroyView() {

        adsManager.hideBanner(ActionType.ANCHORED_VIDEO_HIDDEN_VIEW)

        super.onDestroyView()
    }

    override fun createIntent(uri: Uri): Intent {

        return IntentFactory.createIntent(uri)
    }

    override fun setupUi() {
        super.setupUi()
    }

    override fun getBackButton(): AppCompatImageView = binding.btnBack
    override fun getDeleteButton(): AppCompatTextView = binding.btnDelete
    override fun getMoveButton(): AppCompatTextView = binding.btnMove
    override fun getShareButton(): AppCompatImageView = binding.btnShare
    override fun getUnHideButton(): AppCompatTextView = binding.btnUnHide

    override fun getActionLayout(): ConstraintLayout = binding.groupAction
    override fun getToolbarLayout(): ConstraintLayout = binding.toolbar
    override fun getHiddenVideoPager(): ViewPager2 = binding.viewPagerHiddenVideo

    override fun setupListeners() {
        super.setupListeners()
    }
}
