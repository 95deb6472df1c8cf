/*
 * Shows a bottom sheet listing the video links that the activity-scoped BrowserViewModel emits
 * through videoLinksFlow. The user picks items, can rename one through InputDialog, and the
 * download button is enabled only while at least one item is selected. Pressing download checks
 * connectivity first. Off Wi-Fi, a ConfirmDialogFragment must be accepted before the selected
 * items reach onConfirm. setupViews creates the adapter before it starts collecting the flow,
 * because the collector reads and feeds that adapter.
 */
package app.garvania.hidefile.dialog

import com.example.base.adapter.DataBoundViewHolder
import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewbinding.ViewBinding
import app.binding.VideoLinkDialogBinding as BottomSheetVideoDownloadListBinding
import delegates.autoCleared
import by.kirich1409.viewbindingdelegate.viewBinding
import executors.AppExecutors
import clicks.setSafeClick
import app.viewutil.showToast
import app.network.ConnectivityUtils
import model.VideoLinkItem as VideoLink
import com.example.base.fragment.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.garvania.hidefile.features.main.browser.BrowserViewModel
import jsg.garvania.hidefile.features.main.browser.browser.VideoDownloadAdapter as VideoLinkAdapter

@AndroidEntryPoint
class DownloadDialog : MoveFileSheetBase(R.layout.video_link_dialog) {
    @Inject
    lateinit var appExecutors: AppExecutors
    /**
     * Receives only the items marked selected. On Wi-Fi the sheet stays open after the call, while
     * the confirmed non-Wi-Fi path dismisses it after the call.
     */
    var onConfirm: ((List<VideoLink>) -> Unit)? = null
    private val binding by viewBinding(BottomSheetVideoDownloadListBinding::bind)
    private val viewModel: BrowserViewModel by activityViewModels()
    private var videoLinkAdapter by autoCleared<VideoLinkAdapter>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // styleBottomSheet looks up the sheet container with !!, so styling runs once the dialog
        // is shown rather than when it is created.
        dialog.setOnShowListener {
            styleBottomSheet(dialog)
        }
        return dialog
    }

    override fun setupViews(bundle: Bundle?) = with(binding) {
        videoLinkAdapter = VideoLinkAdapter(appExecutors).apply {
            // Selection is recomputed from the whole current list after each click, so the button
            // stays enabled while any item is selected, not just the clicked one.
            setOnItemClickListener {
                val isSelected = videoLinkAdapter.currentList.any { it.isSelected }
                btnDownload.isEnabled = isSelected
                btnDownload.setBackgroundResource(
                    if (isSelected) R.drawable.bg_all_text_view_oval_gradient else R.drawable.bg_all_text_view_oval_disable
                )
            }
            onEditNameListener = { videoLink ->
                InputDialog.newInstance(videoLink.name).also {
                    it.show(childFragmentManager, InputDialog::class.java.simpleName)
                    // Renames the item in place and rebinds only the title of its row, found by
                    // matching id, instead of resubmitting the list.
                    it.onConfirm = { newName ->
                        videoLink.rename(newName)
                        val index =
                            videoLinkAdapter.currentList.indexOfFirst { v -> v.id == videoLink.id }
                        val holder = listVideoLink.findViewHolderForLayoutPosition(index)
                        videoLinkAdapter.bindTitle(holder as adapter.BaseViewHolder<*>)
                    }
                }
            }
        }
        listVideoLink.apply {
            adapter = videoLinkAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // Collection begins only after the adapter is assigned above, since each emission calls
        // submitList on it.
        observeVideoLinks()

    }


    private fun styleBottomSheet(dialog: Dialog) {
        dialog.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.color_black_alpha20)
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        sheet.setBackgroundResource(R.drawable.bg_all_card_white_12)
        val coordinatorParams = sheet.layoutParams as CoordinatorLayout.LayoutParams
        // The same _10sdp inset is applied on both sides; the params are assigned back so the new
        // margins take effect.
        val margin = resources.getDimensionPixelSize(R.dimen._10sdp)
        coordinatorParams.leftMargin = margin
        coordinatorParams.rightMargin = margin
        sheet.layoutParams = coordinatorParams
        val behavior = BottomSheetBehavior.from(sheet)
        // Opens fully expanded with dragging off, so a swipe cannot collapse the sheet and closing
        // goes through other routes such as btnClose.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
    }

    override fun setupObservers() = with(binding) {
        btnClose.setSafeClick {
            dismiss()
        }
        btnDownload.setSafeClick {
            // There are three outcomes. With no network, only a toast is shown and nothing is
            // passed on. With a network but no Wi-Fi, a confirmation must be accepted first. On
            // Wi-Fi, the selected items go straight to onConfirm.
            if (!ConnectivityUtils.isNetworkAvailable(requireContext())) {
                requireContext().showToast(getString(R.string.all_please_connect_internet))
            } else {
                if (!ConnectivityUtils.isWifiConnected(requireContext())) {
                    ConfirmDialogFragment.create(getString(R.string.backup_data_message_not_use_wifi))
                        .also {
                            it.onConfirm = {
                                onConfirm?.invoke(videoLinkAdapter.currentList.filter { c -> c.isSelected })
                                dismiss()
                            }
                            it.show(childFragmentManager, ConfirmDialogFragment::class.java.name)
                        }
                } else {
                    onConfirm?.invoke(videoLinkAdapter.currentList.filter { it.isSelected })
                }
            }
        }
    }

    private fun observeVideoLinks(): Unit = with(binding) {
        repeatOnLifecycle {
            // A null emission means loading and shows only the spinner. An empty list shows the
            // not-found text. A non-empty list shows the list and the download button.
            viewModel.videoLinksFlow.collect {
                btnDownload.isVisible = !it.isNullOrEmpty()
                listVideoLink.isVisible = !it.isNullOrEmpty()
                pbLoading.isVisible = it == null
                tvNotFoundVideo.isVisible = it?.isEmpty() == true
                if (it != null) {
                    val isSelected = it.any { v -> v.isSelected }
                    btnDownload.isEnabled = isSelected
                    btnDownload.setBackgroundResource(
                        if (isSelected) R.drawable.bg_all_text_view_oval_gradient else R.drawable.bg_all_text_view_oval_disable
                    )
                    // The list grows with its items but never beyond half the screen height
                    val suggest = (resources.displayMetrics.heightPixels * 0.5f).toInt()
                    // For example, with rows of 200 px, 3 items give real = 600; on a 2000 px tall
                    // screen suggest = 1000, so the height is 600. With 8 items, real = 1600, so
                    // the height is capped at 1000.
                    val real = it.size * resources.getDimensionPixelSize(R.dimen._66sdp)
                    listVideoLink.updateLayoutParams {
                        height = minOf(suggest, real)
                    }
                }
                // Called on every emission, null included, after the visibility, button and height
                // updates above.
                videoLinkAdapter.submitList(it)

            }
        }
    }

}
