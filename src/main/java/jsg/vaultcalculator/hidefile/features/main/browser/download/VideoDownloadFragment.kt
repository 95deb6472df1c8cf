/*
 * Shows the browser's video downloads from the activity-wide BrowserViewModel and lets the user
 * resume, cancel, play, reopen, copy or delete each one. setupRecyclerView builds the adapter,
 * whose callbacks enqueue or cancel WorkManager jobs keyed by the download id. observeState feeds
 * the downloads state flow into that adapter and answers scroll events by refreshing the matching
 * visible row. The skipNextUpdate flag links a cancel in the adapter callback to ignoring the next
 * ScrollToDownload event. When the view is destroyed, the new-download notice is reset if the
 * download list is non-null and holds no unfinished item.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.download

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import delegates.autoCleared
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewutil.copyToClipboard
import clicks.onClick
import app.viewutil.showToast
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.DownloadListBinding as FragmentWebDownloadBinding
import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.features.main.browser.BrowserAction
import jsg.garvania.hidefile.features.main.browser.BrowserEvent
import jsg.garvania.hidefile.features.main.browser.BrowserViewModel
import jsg.garvania.hidefile.features.main.browser.download.worker.M3UVideoDownloadWorker
import jsg.garvania.hidefile.features.main.browser.download.worker.Mp4VideoDownloadWorker
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.vault.model.FileDownload as DownloadTask
import jsg.garvania.hidefile.features.main.browser.download.DownloadAdapter as VideoDownloadAdapter
import jsg.garvania.hidefile.features.main.browser.download.HiltLayoutFragment

/**
 * Displays the browser's video downloads and their quick actions.
 */
@AndroidEntryPoint
class VideoDownloadFragment : HiltLayoutFragment(R.layout.download_list) {

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Set when the user cancels a running download so that the next ScrollToDownload event is
     * swallowed instead of refreshing a row; that event clears it again.
     */
    private var skipNextUpdate = false
    /**
     * Assigned in setupRecyclerView; the menu positioning and the row refresh read it, so they
     * depend on that setup having run.
     */
    private var videoDownloadAdapter by autoCleared<VideoDownloadAdapter>()
    private var toolbarEnabled = false
    private var bottomBarEnabled = false
    /**
     * Holds only the latest popup, replaced on every menu open, so the menu actions and
     * onDestroyView can dismiss it.
     */
    private var popupWindow: PopupWindow? = null
    private val screen = Screen.WebDownload

    override val screenType: Screen get() = screen
    /**
     * Yields -1 when the layout manager is not a LinearLayoutManager, and the finder itself also
     * returns -1 when no row is shown.
     */
    private fun getFirstVisibleItemPosition(): Int =
        (binding.rvDownload.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
    private fun getLastVisibleItemPosition(): Int =
        (binding.rvDownload.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
    /**
     * A fresh popup is built on every tap, and its three actions are bound to the tapped item. The
     * dimming overlay shown at the end is hidden again by onPopupDismissed.
     */
    private fun showDownloadMenu(anchorView: View, item: DownloadTask) {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.popup_download_menu, null)

        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow?.setOnDismissListener { onPopupDismissed() }
        popupView.findViewById<AppCompatTextView>(R.id.btnOpenWeb).setOnClickListener { onOpenWebClicked(item) }
        popupView.findViewById<AppCompatTextView>(R.id.btnCopyLink).setOnClickListener { onCopyLinkClicked(item) }
        popupView.findViewById<AppCompatTextView>(R.id.btnDelete).setOnClickListener { onDeleteClicked(item) }
        popupWindow?.isOutsideTouchable = true

        val lastVisible = getLastVisibleItemPosition()
        val currentList = videoDownloadAdapter.currentList
        val itemPosition = currentList.indexOfFirst { it.id == item.id }

        // Example: with lastVisible 10 and the item at 8, the gap is 2 and 8 >= 6, so the menu is
        // raised by the _122sdp dimension. An item at 2 with the same gap stays put. A missing
        // item (index -1) never shifts.
        val xOffset = 0
        // Shift the menu upwards for items close to the bottom of the list
        val yOffset = if ((lastVisible - itemPosition) < 3 && itemPosition >= 6) {
            -anchorView.resources.getDimensionPixelSize(R.dimen._122sdp)
        } else {
            0
        }

        popupWindow?.showAsDropDown(anchorView, xOffset, yOffset)
        binding.vOverlay.visibility = View.VISIBLE
    }
    private fun onPopupDismissed() {
        // The 100 ms hide runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before the delay ends.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            binding.vOverlay.visibility = View.INVISIBLE
        }
    }

    private fun onOpenWebClicked(item: DownloadTask) {
        // The download list is closed before the URL is loaded so that the browser page shows.
        viewModel.closeDownloads()
        viewModel.loadUrl(item.url)
        popupWindow?.dismiss()
    }

    private fun onCopyLinkClicked(item: DownloadTask) {
        context?.let { it.copyToClipboard(item.url) }
        requireActivity().showToast(getString(R.string.browser_download_copy_success))
        popupWindow?.dismiss()
    }
    private fun onDeleteClicked(item: DownloadTask) {
        // Finished downloads get the delete-forever wording and unfinished ones the delete-file
        // wording.
        val message = if (item.isCompleted) {
            getString(R.string.hidden_message_delete_forever)
        } else {
            getString(R.string.browser_download_delete_file)
        }
        val dialog = ConfirmDeleteDialog.Companion.create(message)

        dialog.show(childFragmentManager, ConfirmDeleteDialog::class.java.simpleName)

        // Deletion happens only through this callback when the user confirms. The popup below is
        // dismissed at once, whatever the dialog's outcome.
        dialog.onConfirm = {
            viewModel.deleteDownload(item)
        }
        popupWindow?.dismiss()
    }

    /**
     * Despite its name, this does not scroll. It only re-binds the item's row when that row is on
     * screen, and it returns early if nothing is visible or no view holder is laid out at that
     * position.
     */
    private fun scrollToItemById(itemId: Long) {
        val currentList = videoDownloadAdapter.currentList
        val itemPos = currentList.indexOfFirst { it.id == itemId }

        val firstVisible = getFirstVisibleItemPosition()
        val lastVisible = getLastVisibleItemPosition()

        if (firstVisible == -1) return
        // An id not in the list gives -1, which falls outside any visible range.
        if (itemPos in firstVisible..lastVisible) {
            val viewHolder = binding.rvDownload.findViewHolderForLayoutPosition(itemPos) ?: return
            videoDownloadAdapter.refreshItem(viewHolder as BaseViewHolder<*>)
        }
    }

    override fun observeState() {
        super.observeState()

        collectStateFlow(viewModel.downloads) { downloads ->
            downloads?.let {
                binding.tvNoData.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                binding.rvDownload.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE

                // toList gives the adapter a list instance separate from the flow's collection.
                val list = it.toList()
                videoDownloadAdapter.submitList(list)
            }
        }

        collectSharedFlow(viewModel.events) { event ->
            when (event) {
                is BrowserEvent.ScrollToDownload -> {
                    if (skipNextUpdate) {
                        skipNextUpdate = false
                        return@collectSharedFlow
                    }

                    val itemId = event.downloadId
                    scrollToItemById(itemId)
                }

                else -> {}
            }
        }
    }

    override fun setupRecyclerView() {
        val adapter = VideoDownloadAdapter(appExecutors)
        // Stable ids let RecyclerView keep item views matched to downloads across list updates.
        adapter.setHasStableIds(true)
        // The action button toggles state. A paused item is resumed with the worker that matches
        // its format, and the new-download notice is switched on. Otherwise all work tagged with
        // the item's id is cancelled.
        adapter.setOnActionClick { item ->
            if(item.isPaused){
                if (item.isM3u8) {
                    M3UVideoDownloadWorker.enqueue(requireContext(), item.id, item.m3uInfo)
                } else {
                    Mp4VideoDownloadWorker.enqueue(requireContext(), item.id)
                }
                appPreferences.setNotifyNewDownload(true)
            }else {
                skipNextUpdate = true
                WorkManager.getInstance(requireContext())
                    .cancelAllWorkByTag(item.id.toString())
            }
        }
        adapter.setOnMoreClick{view, item ->
            showDownloadMenu(view, item)
        }
        // The played URL is mapped through VideoModel.hiddenPathFor before the player action is
        // dispatched.
        adapter.setOnPlayClick { url: String ->
            viewModel.dispatch(
                BrowserAction.VideoPlayer(VideoModel.hiddenPathFor(url))
            )
        }

        videoDownloadAdapter = adapter

        val recyclerView = binding.rvDownload
        recyclerView.setHasFixedSize(true)
        // Keeps up to 20 off-screen rows cached so that scrolling back does not re-bind them.
        recyclerView.setItemViewCacheSize(20)
        recyclerView.adapter = videoDownloadAdapter
    }

    override fun setupClickListeners() {
        super.setupClickListeners()

        // Empty listeners only make these views consume clicks
        binding.root.onClick { }
        binding.btnBack.onClick { viewModel.closeDownloads() }
        binding.vOverlay.onClick { }
    }

    override fun onDestroyView() {
        // The popup is dismissed here so that it does not outlive the view it is anchored to.
        popupWindow?.dismiss()

        // all() is true on an empty list, so a non-null empty list also resets the notice and sets
        // the indicator to -1. A null list leaves both unchanged.
        val shouldResetNotify = viewModel.downloads.value?.all { it.isCompleted } == true
        if (shouldResetNotify) {
            appPreferences.setNotifyNewDownload(false)
            viewModel.downloadIndicator.value = -1
        }
        super.onDestroyView()
    }


    /**
     * Both flags are never changed from false in this class.
     */
    override fun hasToolbar() = toolbarEnabled
    override fun hasBottomBar() = bottomBarEnabled

    override val binding by viewBinding(FragmentWebDownloadBinding::bind)

    /**
     * activityViewModels shares one BrowserViewModel with the hosting activity, so closing
     * downloads and loading URLs affect the browser screen.
     */
    override val viewModel: BrowserViewModel by activityViewModels()

    override fun onCleanup() {
        super.onCleanup()
    }
}
