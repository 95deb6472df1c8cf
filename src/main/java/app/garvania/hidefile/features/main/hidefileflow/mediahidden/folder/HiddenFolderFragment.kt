/*
 * Shows the hidden folders as a two-column grid and drives the rename, delete and add-folder
 * dialogs for them. Folder lists come from the host view model scoped to the grandparent fragment,
 * while the loading and page state come from the media view model scoped to the parent; both are
 * collected in observeFlows and pushed into the adapter and views. Selection changes reported by
 * the adapter enable or disable the delete and rename buttons, and setSelectionMode reapplies
 * check state to rows already on screen. folderAdapter is assigned in setUpViews and is read by
 * the folder collector and every click handler, so it must exist before any of them runs.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.example.base.adapter.DataBoundViewHolder
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.base.fragment.repeatOnLifecycle
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.FolderContentBinding as FragmentTabFolderHiddenBinding
import app.garvania.hidefile.dialog.ConfirmDeleteFolderDialog
import app.garvania.hidefile.dialog.InputDialogFragment
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.domain.data.FolderModel
import jsg.vaultcalculator.hidefile.domain.data.PhotoType
import app.garvania.hidefile.features.main.hidefileflow.FolderAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.BaseMediaHiddenFragment
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenEvent
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenViewModel
import kotlinx.coroutines.flow.combine
import ads.event.AdState
import ads.ActionType
import delegates.autoCleared
import by.kirich1409.viewbindingdelegate.viewBinding
import app.logging.IconStateHelper as IconUtils
import startup.Startup
import app.viewutil.bindAdapter as attachAdapter
import app.viewutil.hide
import clicks.setOnClick
import app.viewutil.show
import app.garvania.hidefile.dialog.*
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenAction

class HiddenFolderFragment : HiltFolderFragment(R.layout.fragment_tab_folder_hidden) {

    /**
     * Holds the most recently opened input dialog; the confirm callback in showAddFolderDialog
     * reads the typed name through this field when the user confirms.
     */
    internal lateinit var inputDialog: InputDialogFragment
    private var isMultiSelect = false
    private var isSelectable = false
    /**
     * Folder type passed to presenter.addFolder when a new folder is created; starts as PhotoType.
     */
    var selectedType: FileType = PhotoType

    /**
     * Scoped to the grandparent fragment, so this instance is shared with any other fragment that
     * resolves the same owner.
     */
    override val presenter: HideFileHostViewModel by viewModels(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })

    /**
     * Scoped to the direct parent fragment, which also receives the media events collected below.
     */
    internal val mediaViewModel: MediaHiddenViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    override val binding: FragmentTabFolderHiddenBinding by viewBinding(FragmentTabFolderHiddenBinding::bind)
    internal var folderAdapter: TabFolderAdapter by autoCleared()
        private set

    override fun isBackPressEnabled(): Boolean =
        isMultiSelect

    override fun isBottomPaddingEnabled(): Boolean =
        isSelectable

    override fun observeFlows() {
        super.observeFlows()

        collectStateFlow(presenter.folders) { folders ->
            if (folders == null) return@collectStateFlow
            // Gives the adapter a fresh list copy rather than the flow's own list object.
            folderAdapter.submitList(folders.toMutableList())
            binding.rvFolderContent.attachAdapter(folderAdapter)
            binding.grContainerViewEmpty.isVisible = folders.isEmpty()
        }

        repeatOnLifecycle {
            // Restarted with the lifecycle; each new loading flag or page state is merged by the
            // combiner and handed to the collector, which changes this fragment's views.
            mediaViewModel.loadingState.combine(mediaViewModel.pageState, FolderVisibilityCombiner())
                .collect(FolderStateCollector(this@HiddenFolderFragment))
        }

        repeatOnLifecycle {
            presenter.folders.combine(mediaViewModel.loadingState, ListEmptyCombiner())
                .collect(AddFolderVisibilityCollector(this@HiddenFolderFragment))
        }

        collectSharedFlow(presenter.actionEvents) { event ->
            when (event) {
                is FolderAction.RenameFolder -> {
                    // Only the renamed row's title is rebound, found by its stable id, and then
                    // the loading flag that the checkbox click set to true is cleared.
                    refreshFolderItem(event.item)
                    mediaViewModel.loadingState.value = false
                }

                is FolderAction.Idle -> mediaViewModel.loadingState.value = false

                else -> {}
            }
        }

        collectSharedFlow(mediaViewModel.mediaEvents) { event ->
            when (event) {
                is MediaHiddenAction.AddFolder -> showAddFolderDialog()

                else -> {}
            }
        }

        collectSharedFlow(adsManager.adStates) { state ->
            when (state) {
                is AdState.Sized -> {
                    when (state.type) {
                        // Only ad states for the hidden-folder list slot touch the banner; states
                        // for any other slot are ignored.
                        ActionType.ANCHORED_LIST_FOLDER_HIDDEN -> {
                            binding.layoutBannerNative.setAdSize(state.adType, state.bannerSize, state.templateSize)
                            binding.layoutBannerNative.show()
                        }

                        else -> {}
                    }
                }

                is AdState.Hidden -> {
                    when (state.type) {
                        ActionType.ANCHORED_LIST_FOLDER_HIDDEN -> binding.layoutBannerNative.hide()
                        else -> {}
                    }
                }

                is AdState.BannerLoaded -> {
                    when (state.type) {
                        ActionType.ANCHORED_LIST_FOLDER_HIDDEN -> {
                            binding.layoutBannerNative.show()
                            binding.layoutBannerNative.setAdView(state.adView)
                        }

                        else -> {}
                    }
                }

                is AdState.NativeLoaded -> {
                    when (state.type) {
                        ActionType.ANCHORED_LIST_FOLDER_HIDDEN -> {
                            binding.layoutBannerNative.showNativeAd(state.nativeAd, state.nativeAdPlace)
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }

    override fun setUpViews() {
        folderAdapter = TabFolderAdapter(appExecutors).apply {
            // Stable ids let refreshFolderItem find a row by its folder id.
            setHasStableIds(true)

            setOnSelectionChanged {
                // With two folders selected, delete is enabled by the first call, and the rename
                // button is then disabled again by updateRenameButton(false); the second call must
                // run last so it narrows rename to exactly one selection.
                val folders = folderAdapter.currentList
                val isItemSelected = folders.any { it.isSelected }
                updateDeleteRenameButtons(isItemSelected)

                val selectedCount = folders.count { it.isSelected }
                updateRenameButton(selectedCount == 1)
            }

            setOnItemClick { folderModel ->
                presenter.openFolder(folderModel)
                // The parent must be a BaseMediaHiddenFragment here; the selected tab is stored
                // after the folder is opened.
                val selectedTab = (requireParentFragment() as BaseMediaHiddenFragment).selectedTab()
                presenter.setSelectedFolder(selectedTab)
            }

            setOnCheckboxClick {
                // Set back to false when the presenter emits RenameFolder or Idle.
                mediaViewModel.loadingState.value = true
            }
        }

        binding.rvFolderContent.apply {
            setHasFixedSize(true)
            // Keeps up to 50 off-screen rows bound so scrolling the grid does not rebind them.
            setItemViewCacheSize(50)
            layoutManager = GridLayoutManager(requireContext(), 2)
            itemAnimator = DefaultItemAnimator()
            adapter = folderAdapter
        }
    }

    override fun onViewReady() {
        binding.grContainerButton.setOnClick { }

        binding.btnRename.setOnClick {
            // Throws if nothing is selected; the selection callback enables rename only when
            // exactly one folder is selected.
            val folder = folderAdapter.currentList.first { it.isSelected }
            val title = getString(R.string.folder_message_rename_folder)
            // Passes the current folders, or an empty list before the first load.
            val existing = presenter.folders.value ?: arrayListOf()

            inputDialog = InputDialogFragment.newInstance(
                title,
                folder.name,
                existing
            )
            inputDialog.setOnConfirm(RenameFolderAction(this, folder))
            inputDialog.show(childFragmentManager, InputDialogFragment::class.java.name)
        }

        binding.btnDelete.setOnClick {
            ConfirmDeleteFolderDialog.newInstance().apply {
                // The folder-only option is handled by AddFolderAction and the folder-with-files
                // option by DeleteFolderAction.
                setOnDeleteFolder(AddFolderAction(this@HiddenFolderFragment))
                setOnDeleteFolderAndFile(DeleteFolderAction(this@HiddenFolderFragment))
                show(this@HiddenFolderFragment.childFragmentManager, ConfirmDeleteFolderDialog::class.java.name)
            }
        }

        binding.btnAddFolder.setOnClick { onAddFolderClicked() }
        binding.btnAddEmpty.setOnClick { onAddFolderClicked() }
    }

    internal fun showAddFolderDialog() {
        val title = getString(R.string.folder_button_add)
        val existing = presenter.folders.value ?: arrayListOf()

        // No initial text, unlike rename, which prefills the folder's current name.
        inputDialog = InputDialogFragment.newInstance(title, null, existing)
        inputDialog.setOnConfirm {
            presenter.addFolder(selectedType, inputDialog.name())
        }
        inputDialog.show(childFragmentManager, InputDialogFragment::class.java.name)
    }

    private fun findFirstVisiblePosition(): Int {
        // GridLayoutManager extends LinearLayoutManager, so the cast succeeds for the grid set in
        // setUpViews; any other manager or none gives -1.
        return (binding.rvFolderContent.layoutManager as? LinearLayoutManager)
            ?.findFirstVisibleItemPosition() ?: -1
    }

    private fun findLastVisiblePosition(): Int {
        return (binding.rvFolderContent.layoutManager as? LinearLayoutManager)
            ?.findLastVisibleItemPosition() ?: -1
    }

    internal fun onAddFolderClicked() {
        // Without permission, the request goes to the parent fragment, and nothing happens if the
        // parent is not a BaseMediaHiddenFragment.
        if (Startup.checkPermission(requireContext())) {
            showAddFolderDialog()
        } else {
            (requireParentFragment() as? BaseMediaHiddenFragment)?.requestPermission()
        }
    }

    internal fun setSelectionMode(item: Boolean) {
        if (!item) {
            // Leaving selection mode clears every item's flag, so no stale checks return when the
            // mode is entered again.
            folderAdapter.currentList.forEach { it.isSelected = false }
        }

        folderAdapter.setSelectionMode(item)

        val position = findFirstVisiblePosition()
        // -1 means no visible row or no linear layout manager, so there is nothing on screen to
        // update.
        if (position == -1) return

        // Also covers the two positions after the last visible item
        val last = findLastVisiblePosition() + 2
        // For first visible 0 and last visible 5, positions 0 to 7 are checked; positions with no
        // bound holder return null and are skipped.
        for (i in position..last) {
            val holder = binding.rvFolderContent.findViewHolderForLayoutPosition(i)
            if (holder != null) {
                folderAdapter.applyCheckState(holder as DataBoundViewHolder<ViewBinding>)
            }
        }
    }

    internal fun refreshFolderItem(model: FolderModel) {
        // Looks the row up by the folder id as its stable id and stops if that row is not
        // currently bound.
        val holder = binding.rvFolderContent.findViewHolderForItemId(model.id.toLong()) ?: return
        folderAdapter.refreshTitle(holder as DataBoundViewHolder<ViewBinding>)
    }

    /**
     * Sets only the enabled flags; icons are switched separately by IconUtils.
     */
    private fun setButtonsEnabled(isItemSelected: Boolean) {
        binding.btnRename.isEnabled = isItemSelected
        binding.btnDelete.isEnabled = isItemSelected
    }

    internal fun updateDeleteRenameButtons(enable: Boolean) {
        // Each button gets the normal or the disabled drawable according to enable, and both
        // enabled flags are then set to match.
        IconUtils.setIcon(
            requireContext(),
            binding.btnDelete,
            R.drawable.ic_all_trash,
            R.drawable.ic_all_trash_disable,
            enable
        )

        IconUtils.setIcon(
            requireContext(),
            binding.btnRename,
            R.drawable.ic_tab_folder_rename,
            R.drawable.ic_tab_folder_rename_disable,
            enable
        )

        setButtonsEnabled(enable)
    }

    /**
     * Changes only the rename button, so it can narrow the result of updateDeleteRenameButtons
     * without touching delete.
     */
    internal fun updateRenameButton(enabled: Boolean) {
        IconUtils.setIcon(
            requireContext(),
            binding.btnRename,
            R.drawable.ic_tab_folder_rename,
            R.drawable.ic_tab_folder_rename_disable,
            enabled
        )
        binding.btnRename.isEnabled = enabled
    }
}
