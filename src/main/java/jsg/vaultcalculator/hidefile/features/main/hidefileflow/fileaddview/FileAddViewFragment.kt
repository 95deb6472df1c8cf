/*
 * Shows a preview of the file selected in the host flow and lets the user hide it. setUpViews
 * loads the image with the spinner on, and a load success makes the local view model emit a signal
 * that stops the spinner and calls onDataLoaded. The hide button goes through the ads manager, and
 * the navigation event it sends back marks the file hidden, opens a progress dialog and asks the
 * host to hide files in the current folder. The host's reload events then log analytics and
 * navigate back, which clears the selection. Subclasses supply hideAction, the placement key used
 * to filter and release ads.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileaddview

import ads.ActionType
import ads.event.AdEvent
import ads.event.AdState
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.example.base.fragment.collectSharedFlow as collectFlow
import dramevik.photovideolocker.hidephotovideo.R
import image.ImageLoader.load
import jsg.vaultcalculator.hidefile.databinding.FragmentFileAddViewBinding
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoType
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import app.garvania.hidefile.features.main.hidefileflow.HideFileStatus
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.clickSingle
import app.viewutil.hide
import app.viewutil.show
import jsg.garvania.hidefile.features.main.hidefileflow.fileaddview.FileAddViewHiltFragment
import jsg.garvania.hidefile.features.main.hidefileflow.fileaddview.BaseFileAddViewViewModel
import app.garvania.hidefile.features.main.hidefileflow.getSelectedFile
import app.garvania.hidefile.features.main.hidefileflow.setSelectedFile
import app.garvania.hidefile.features.main.hidefileflow.onEvent
import ads.event.launchFileAction
import ads.event.launchFileActionOnce

abstract class FileAddViewFragment : FileAddViewHiltFragment(R.layout.fragment_file_add_view) {

    override val binding: FragmentFileAddViewBinding by viewBinding(FragmentFileAddViewBinding::bind)

    /**
     * Scoped to the parent fragment, so the selected file, current folder and events are shared
     * with the host screen.
     */
    override val presenter: HideFileHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    private val addViewModel: BaseFileAddViewViewModel by viewModels()

    /**
     * Lazy, so the file is read once and kept even after handleBackPressed clears the host's
     * selection.
     */
    private val currentFile by lazy { presenter.getSelectedFile() }

    open fun onDataLoaded() {}

    override fun observeFlows() {
        super.observeFlows()
        // The signal is sent from the image load's success callback in setUpViews, so a failed
        // load leaves the spinner showing.
        collectFlow(addViewModel.signals) {
            binding.pbLoading.isVisible = false
            onDataLoaded()
        }
        collectFlow(presenter.reloadEvents) { status ->
            when (status) {
                is HideFileStatus.HideListFileInViewSuccess -> {
                    // The event name follows the file type; for example, a VideoType file logs
                    // hide_video_in_view_action. The count is fixed at "1" because this screen
                    // hides a single file.
                    analyticsManager.logEvent(
                        when (currentFile?.fileType) {
                            is PhotoType -> "hide_photo_in_view_action"
                            is VideoType -> "hide_video_in_view_action"
                            else -> "hide_other_file_action"
                        },
                        mapOf("count" to "1")
                    )
                    handleBackPressed()
                }

                is HideFileStatus.UpdateProgress -> {
                    // Passes the percentage to the host so its progress dialog can update.
                    presenter.onEvent(HideFileEvent.UpdateProgress(status.percent))
                }

                else -> Unit
            }
        }
        collectFlow(adsManager.events()) { event ->
            when (event) {
                is AdEvent.NavigationEventAction -> when (event.action()) {
                    // Arrives after the hide button calls launchFileActionOnce with this same
                    // action type.
                    ActionType.ACTION_HIDE_FILE_IN_VIEW -> {
                        // Sets the flag on the shared selected-file object before the host hides
                        // files; a null current folder passes a null id.
                        currentFile?.isHidden = true
                        presenter.onEvent(HideFileEvent.ShowProgressDialog(R.string.add_label_hiding))
                        presenter.hideFilesInFolder(presenter.currentFolder?.id)
                    }

                    else -> Unit
                }

                else -> Unit
            }
        }
        collectFlow(adsManager.adStates()) { state ->
            // Banner position comes from remote config
            val container = if (remoteConfigRepository.config().bannerPosition() == "bottom") {
                binding.bottomBannerContainer
            } else {
                binding.layoutBannerNativeTop
            }
            when (state) {
                is AdState.Sized -> if (state.action() == hideAction) {
                    container.setAdSize(state.adType, state.bannerSize, state.templateSize)
                    container.show()
                }

                is AdState.Hidden -> if (state.action() == hideAction) {
                    container.hide()
                }

                is AdState.BannerLoaded -> if (state.action() == hideAction) {
                    container.show()
                    container.setAdView(state.adView)
                }

                is AdState.NativeLoaded -> if (state.action() == hideAction) {
                    container.show()
                    container.showNativeAd(state.nativeAd, state.nativeAdPlace)
                }

                else -> Unit
            }
        }
    }

    abstract val hideAction: ActionType

    override fun handleBackPressed() {
        // Clears the shared selection before leaving, so the host no longer holds this file as
        // selected.
        presenter.setSelectedFile(null)
        super.handleBackPressed()
    }

    override fun setUpViews() {
        binding.pbLoading.isVisible = true
        binding.ivView.load(
            currentFile?.path2,
            onSuccess = {
                addViewModel.sendSignal()
            }
        )
    }

    override fun onNetworkConnected() {
        // Once the network is available, registers the hide action with the ads manager and
        // requests this screen's ad for hideAction.
        adsManager.launchFileAction(
            requireActivity(),
            ActionType.ACTION_HIDE_FILE_IN_VIEW
        )
        adsManager.showAd(
            requireActivity(),
            hideAction
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.btnBack.clickSingle {
            handleBackPressed()
        }
        binding.btnHide.clickSingle {
            adsManager.launchFileActionOnce(
                requireActivity(),
                ActionType.ACTION_HIDE_FILE_IN_VIEW
            )
        }
        // An empty handler makes the root clickable, so taps are consumed here instead of reaching
        // views underneath.
        binding.root.clickSingle { }
    }

    override fun onDestroyView() {
        // Frees the ads held for this placement before the view and its containers are destroyed.
        adsManager.release(hideAction)
        super.onDestroyView()
    }
}
