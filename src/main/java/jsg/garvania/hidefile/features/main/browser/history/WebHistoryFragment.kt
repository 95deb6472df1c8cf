package jsg.garvania.hidefile.features.main.browser.history

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ListViewHolder
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import app.binding.HistoryBinding as FragmentWebHistoryBinding
import delegates.autoCleared
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import app.garvania.hidefile.dialog.ConfirmDeleteBrowserHistoryDialog
import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import jsg.garvania.hidefile.features.main.browser.BrowserEvent
import jsg.garvania.hidefile.features.main.browser.BrowserViewModel
import utils.ViewUtils
import clicks.setOnClick
import app.viewutil.setVisibleAnimated

/**
 * Fragment that displays the history of the web browser, allowing the user to select and remove items.
 */
class WebHistoryFragment : BaseHistoryFragment(R.layout.history) {
    override val screenType: Screen get() = Screen.WebHistory
    override fun isBottomPaddingEnabled(): Boolean = false
    override fun isBackPressEnabled(): Boolean = false

    private val bindingDelegate = viewBinding<WebHistoryFragment, FragmentWebHistoryBinding>(FragmentWebHistoryBinding::bind)
    override val binding: FragmentWebHistoryBinding by bindingDelegate

    private val viewModel: BrowserViewModel by activityViewModels()
    override val presenter get() = viewModel

    private var historyAdapter by autoCleared<HistoryAdapter>()

    private var allSelected = false

    private val firstVisiblePosition: Int get() = (binding.listHistory.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
    private val lastVisiblePosition: Int get() = (binding.listHistory.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1

    /**
     * Updates the selection state in the ViewModel:
     * - Whether removing should be enabled (at least one item is checked).
     * - Whether all items are checked, so the UI can display the global "select all" accordingly.
     */
    private fun onSelectMode() {
        presenter.setRemoveEnabled(historyAdapter.currentList.any { it.isSelected })
        presenter.setAllChecked(historyAdapter.currentList.all { it.isSelected })
    }

    /**
     * Refresh the visible items in the [RecyclerView] to update the check icons.
     */
    private fun refreshVisibleItems() {
        var firstIndex = firstVisiblePosition
        val lastIndex = lastVisiblePosition
        if (firstIndex == -1) return
        while (firstIndex <= lastIndex) {
            val viewHolder = binding.listHistory.findViewHolderForLayoutPosition(firstIndex)
            if (viewHolder != null) {
                historyAdapter.refreshCheckIcon(viewHolder as ListViewHolder)
            }
            firstIndex++
        }
    }

    /**
     * Observe the state flows and events from the ViewModel.
     */
    override fun observeFlows() {
        super.observeFlows()
        collectStateFlow(presenter.historyFlow) { histories ->
            // Update the hasHistories state based on the fetched histories
            presenter.hasHistories.value = histories?.isNotEmpty() == true

            // Update the visibility of the "No history" message and the RecyclerView
            binding.textNoHistory.visibility = if (histories?.isEmpty() == true) View.VISIBLE else View.GONE
            binding.listHistory.visibility = if (histories?.isEmpty() == true) View.GONE else View.VISIBLE

            // Submit the list of histories to the adapter in reverse order
            historyAdapter.submitList(histories?.toMutableList()?.also { it.reverse() })
        }
        collectStateFlow(presenter.selectMode) { selectMode ->
            // Reset the select-all state to unchecked when leaving select mode
            if (!selectMode) {
                allSelected = false
                presenter.setItemsChecked(allSelected)
            }

            // Update the adapter's select mode and refresh the visible items
            historyAdapter.setSelectMode(selectMode)
            refreshVisibleItems()

            // Update the visibility of the "Select All" button and the back button icon
            binding.btnSelectAll.visibility = if (selectMode) View.VISIBLE else View.GONE
            binding.btnBack.setImageResource(if (selectMode) R.drawable.ic_browser_toolbar_cancel_all_selected else R.drawable.ic_all_back)

            binding.layoutRemoveHistory.setVisibleAnimated(selectMode)

            // Hide the select button when there is no history or while in select mode
            val isHistoriesEmpty = presenter.historyFlow.value?.isEmpty() == true
            if (isHistoriesEmpty) {
                presenter.hasHistories.value = false
            } else {
                presenter.hasHistories.value = !selectMode
            }
        }
        collectStateFlow(presenter.hasHistories) { hasHistories ->
            // Show or hide the "Select" button based on whether there are any histories
            binding.btnSelectHistory.visibility = if (hasHistories) View.VISIBLE else View.GONE
        }
        collectSharedFlow(presenter.browserEvents) { event ->
            when (event) {
                is BrowserEvent.ItemsChecked -> {
                    // Update the check state of all items in the adapter
                    historyAdapter.currentList.forEach {
                        it.isSelected = event.checked
                    }

                    refreshVisibleItems()
                }
                is BrowserEvent.DeleteSelected -> {
                    if (historyAdapter.currentList.all { it.isSelected }) {
                        presenter.clearAllHistory()
                    } else {
                        // Delete the selected histories
                        historyAdapter.currentList.filter { it.isSelected }.forEach {
                            presenter.deleteHistory(it)
                        }
                    }
                }
                is BrowserEvent.SelectAllChanged -> {
                    binding.btnSelectAll.setImageResource(if (event.checked) R.drawable.ic_all_checked else R.drawable.ic_all_un_checked)
                }
                is BrowserEvent.RemoveEnabledChanged -> {
                    requireContext().let { context ->
                        ViewUtils.setEnabledIcon(context, binding.btnRemoveHistory, R.drawable.ic_browser_remove_history, R.drawable.ic_browser_remove_history_disable, event.enabled)
                    }
                }
                else -> { /* no-op for other events */ }
            }
        }
    }

    /**
     * Set up the initial views and their properties.
     */
    override fun setUpViews() {
        binding.listHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())

            historyAdapter = HistoryAdapter(
                appExecutors,
                ::onRequestUrl,
                ::onSelectMode,
                ::enableSelectMode
            )
            adapter = historyAdapter
            itemAnimator = null // Disable item animations
        }
    }

    /**
     * Call back after on view was ready.
     * Set up the click listeners for the buttons.
     */
    override fun onViewReady() {
        // Empty click listener on the root view
        binding.root.setOnClick {
            /* no-op */
        }
        binding.btnSelectHistory.setOnClick {
            enableSelectMode()
        }
        binding.btnSelectAll.setOnClick {
            allSelected = !allSelected
            presenter.setItemsChecked(allSelected)
        }
        binding.btnRemoveHistory.setOnClick {
            ConfirmDeleteBrowserHistoryDialog().apply {
                onConfirm = ::onConfirmDeleteHistory
                show(childFragmentManager, ConfirmDeleteDialog::class.java.name)
            }
        }
        binding.btnBack.setOnClick {
            if (presenter.selectMode.value){
                presenter.selectMode.value = false
            } else {
                presenter.navigateBack()
            }
        }
    }

    /**
     * Callback when the user confirms deleting the history.
     */
    private fun onConfirmDeleteHistory() {
        presenter.confirmDeleteHistories()
    }

    /**
     * Callback to enable select mode.
     */
    private fun enableSelectMode() {
        presenter.selectMode.value = true
    }

    /**
     * Callback to provide the URL of the selected item.
     */
    private fun onRequestUrl(url: String) {
        presenter.openUrl(url)
    }
}
