/*
 * Shows one tab's list of hidden media files and lets the user select, move, unhide or delete
 * them, and add more. State comes from two view models: a host one shared through the grandparent
 * fragment, and a media one shared through the parent tabs fragment. Texts, icons and confirm or
 * cancel events are read from the parent, which must be a BaseMediaHiddenFragment. Selection mode
 * lives in the media view model's playPauseState: every change goes through that flow before it
 * reaches the base list fragment, the action bar, the add button and the select-all check.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.base.fragment.repeatOnLifecycle as launchOnLifecycle
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.PhotoType
import app.viewutil.showToast
import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.BaseMediaHiddenFragment
import jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenViewModel
import app.binding.HiddenMediaBinding as FragmentTabListMediaFileBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.garvania.hidefile.dialog.MessageDialog
import app.garvania.hidefile.dialog.newInstance
import ads.ActionType
import app.viewutil.bindAdapter
import app.viewutil.hide
import clicks.setOnClick
import app.viewutil.show
import ads.event.AdState
import app.permission.PermissionHelper

class MediaHiddenListFragment : HideFileListFragment(R.layout.fragment_tab_list_media_file) {

    override val binding by viewBinding(FragmentTabListMediaFileBinding::bind)

    /**
     * Scoped to the grandparent, so sibling tabs and screens under that fragment see the same
     * files, counts and events.
     */
    private val hostViewModel: HideFileHostViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Scoped to the parent tabs fragment, so each tab of that screen shares one selection state.
     */
    private val mediaViewModel: MediaHiddenViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private var selectionEnabled = false
    private var moveEnabled = false
    override var fileType : FileType = PhotoType
    /**
     * The var above already produces a JVM setFileType(FileType) setter, so this function is
     * renamed on the JVM to avoid a signature clash.
     */
    @JvmName("applyFileType") fun setFileType(type: FileType) {
        this.fileType = type
    }

    /**
     * Looked up on every access. The cast throws if the fragment is hosted by any other parent
     * type.
     */
    private val parentBase: BaseMediaHiddenFragment
        get() = requireParentFragment() as BaseMediaHiddenFragment

    override fun isSelectionEnabled(): Boolean = selectionEnabled

    override fun isMoveEnabled(): Boolean = moveEnabled

    // Back is the tabs screen's: it leaves selection mode before it leaves the vault.
    override fun isBackPressEnabled(): Boolean = false

    /**
     * Only writes the flag. The collector in setupObservers passes the value on to the base class,
     * so the base class never sees a selection change directly from here.
     */
    override fun setSelectionMode(enabled: Boolean) {
        mediaViewModel.playPauseState.value = enabled
    }

    /**
     * Read from the parent each time, so a tab shows whatever icon its parent supplies at that
     * moment.
     */
    override val emptyIconRes: Int
        get() = parentBase.getIconRes()

    override val addAction: ActionType = ActionType.ACTION_ADD_FROM_MEDIA_HIDDEN

    override val deleteAction: ActionType = ActionType.ACTION_DELETE_FILE_IN_LIST

    override val moveAction: ActionType = ActionType.ACTION_MOVE_FILE_IN_LIST

    override val unHideAction: ActionType = ActionType.ACTION_UN_HIDE_FILE_IN_LIST

    override val viewAction: ActionType = ActionType.ACTION_VIEW_FILE

    override val hiddenList get() = binding.rvListHiddenMedia
    override val rootBinding get() = binding

    override val addButton get() = binding.btnAdd
    override val viewModel: HideFileHostViewModel
        get() = hostViewModel

    override val deleteButton get() = binding.btnDelete
    override val moveButton get() = binding.btnMove
    override val unHideButton get() = binding.btnUnHide

    override val confirmEvent: HideFileEvent
        get() = parentBase.getConfirmEvent()

    override val cancelEvent: HideFileEvent
        get() = parentBase.getCancelEvent()

    override val fileTypeValue: FileType get() = fileType

    override val actionButtonLayout get() = binding.clActionButton

    override val backupErrorInclude get() = binding.includebackupError
    override val emailSettingInclude get() = binding.includeEmailSetting

    override fun setupTexts() {
        super.setupTexts()
        // The parent supplies the resource ids, so one layout serves each media tab.
        binding.tvEmpty.text = getString(parentBase.getEmptyTextRes())
        binding.btnAddEmpty.text = getString(parentBase.getAddEmptyTextRes())
    }

    override fun setupClicks() {
        super.setupClicks()
        binding.btnAddEmpty.setOnClick {
            // Without storage permission the parent handles the request. The safe cast skips the
            // request silently if the parent has another type.
            val granted = PermissionHelper.hasStoragePermission(requireContext())
            if (!granted) (requireParentFragment() as? BaseMediaHiddenFragment)?.requestPermission() else onPermissionGranted()
        }
        // Swallows clicks so they do not reach the list below the action bar
        binding.clActionButton.setOnClick {}
    }

    override fun setupObservers() {
        super.setupObservers()
        collectStateFlow(hostViewModel.hiddenFilesLoading) { loading ->
            binding.pbLoading.isVisible = loading
        }
        collectStateFlow(hostViewModel.isPlaceholder) { show ->
            updateEmptyState(show)
        }
        collectStateFlow(hostViewModel.files) { items ->
            if (items != null) {
                // The backup error shows only when there is at least one file, so an empty vault
                // shows just the empty state.
                backupErrorInclude.groupBackupError.isVisible = shouldShowBackupError() && items.isNotEmpty()
                emailSettingInclude.groupEmailSetting.isVisible = shouldShowEmailSetting(items)
                if (emailSettingInclude.groupEmailSetting.isVisible) {
                    backupController.setEmailSettingVisible(true)
                }
                // Null entries are dropped and a new list is handed over, so the adapter diffs
                // against a separate instance.
                adapter.submitList(items.filterNotNull().toMutableList())
                // Loading ends only once a non-null list arrives. A null list leaves the spinner
                // as it was.
                hostViewModel.hiddenFilesLoading.value = false
            }
        }

        launchOnLifecycle {
            // filesState only causes a re-emission. Only the selection flag decides whether the
            // action bar shows.
            combine(mediaViewModel.playPauseState, mediaViewModel.filesState) { selectionMode, files ->
                selectionMode to files
            }.collect { (selectionMode, _) ->
                actionButtonLayout.isVisible = selectionMode
            }
        }

        collectStateFlow(mediaViewModel.playPauseState) { super.setSelectionMode(it) }

        launchOnLifecycle {
            // For example, not selecting with 3 files shows the add button. Selecting, or an empty
            // or null list, hides it, and the empty state's own button takes its place.
            combine(mediaViewModel.playPauseState, hostViewModel.files) { selectionMode, files ->
                selectionMode to files
            }.collect { (selectionMode, files) ->
                addButton.isVisible = !selectionMode && !files.isNullOrEmpty()
            }
        }

        launchOnLifecycle {
            // all() is true on an empty list, so in selection mode with no files the box is
            // checked. Outside selection mode it is always unchecked.
            combine(mediaViewModel.playPauseState, hostViewModel.files) { selectionMode, files ->
                selectionMode to files
            }.collect { (selectionMode, files) ->
                updateCheckedState(selectionMode && files?.all { it.isSelected } == true)
            }
        }

        // Files just hidden from the add screen: the success screen, once.
        collectStateFlow(hostViewModel.hiddenCount) { count ->
            if (count == null) return@collectStateFlow
            // The count is reset before the message shows, so a collector that starts again on
            // return to the screen does not show it twice.
            hostViewModel.hiddenCount.value = null
            showHiddenSuccessMessage(count)
        }

        collectStateFlow(hostViewModel.fileToMove) { position ->
            if (hostViewModel.fileToShow != null) return@collectStateFlow
            // The move runs once per position. Clearing it and binding the adapter again refreshes
            // the list after the move.
            if (position != null) {
                moveSelectedFiles(position)
                hostViewModel.fileToMove.value = null
                hiddenList.bindAdapter(adapter)
            }
        }

        collectSharedFlow(hostViewModel.fileEvent) { event ->
            if (hostViewModel.fileToShow != null) return@collectSharedFlow
            when (event) {
                is HideFileAction.UpdateProgress -> {
                    // When a process is already on screen, progress is not forwarded again.
                    if (hostViewModel.processToShow != null) return@collectSharedFlow
                    hostViewModel.submitHideEvent(HideFileEvent.UpdateProgress(event.percent))
                }
                is HideFileAction.Start -> setSelectionMode(false)
                is HideFileAction.Done -> setSelectionMode(false)
                is HideFileAction.Confirm -> {
                    // Dismisses the running process and reports that the move failed.
                    hostViewModel.submitHideEvent(HideFileEvent.Cancel)
                    requireContext().showToast(getString(R.string.folder_message_move_fail))
                }
                is HideFileAction.Cancel -> {
                    // A cancel while a process is shown is left to that process. Otherwise
                    // selection ends and the refresh callback runs on the main thread.
                    if (hostViewModel.processToShow != null) return@collectSharedFlow
                    setSelectionMode(false)
                    lifecycleScope.launch(Dispatchers.Main) { onRefreshFinished() }}
                is HideFileAction.Delete -> {
                    hostViewModel.submitHideEvent(HideFileEvent.Cancel)
                    // The files now stand in the chosen folder: say so once the progress closes.
                    lifecycleScope.launch {
                        // The pause lets the progress close first. withResumed then waits until
                        // the fragment is resumed before showing the dialog on
                        // childFragmentManager.
                        delay(600L)
                        withResumed {
                            MessageDialog.newInstance(getString(R.string.folder_message_move_photo_success))
                                .show(childFragmentManager, "MessageDialog")
                        }
                    }
                }
                is HideFileAction.Refresh -> {
                    // This toggles select-all. With 2 of 3 selected, isSelectAll is false, so all
                    // 3 become selected and the box is checked. With all 3 selected, all are
                    // cleared. A null list leaves nothing to change but still checks the box.
                    val isSelectAll = hostViewModel.files.value?.all { it.isSelected } ?: false
                    hostViewModel.files.value?.forEach { it.isSelected = !isSelectAll }
                    updateCheckedState(!isSelectAll)
                    refreshSelection()
                }
                else -> Unit
            }
        }
        // Only ads for the anchored hidden-list placement touch the banner area. Other placements
        // are ignored.
        collectSharedFlow(adsViewModel.adsState) { state ->
            when (state) {
                is AdState.Sized -> {
                    if (state.placementName == ActionType.ANCHORED_LIST_FILE_HIDDEN) {
                        // The area is sized and shown before content arrives, so its space is
                        // reserved.
                        binding.layoutBannerNative.setAdSize(state.adType, state.bannerSize, state.templateSize)
                        binding.layoutBannerNative.show()}
                }

                is AdState.Hidden -> {
                    if (state.placementName == ActionType.ANCHORED_LIST_FILE_HIDDEN) binding.layoutBannerNative.hide()
                }

                is AdState.BannerLoaded -> {
                    if (state.placementName == ActionType.ANCHORED_LIST_FILE_HIDDEN){
                        binding.layoutBannerNative.show()
                        // For a banner the view is added. For a native ad the next branch calls
                        // showNativeAd without an explicit show() here.
                        binding.layoutBannerNative.setAdView(state.adView)
                    }
                }

                is AdState.NativeLoaded -> {
                    if (state.placementName == ActionType.ANCHORED_LIST_FILE_HIDDEN) {
                        binding.layoutBannerNative.showNativeAd(state.nativeAd, state.nativeAdPlace)
                    }
                }
                else -> Unit
            }
        }
    }

    fun updateEmptyState(show: Boolean) {
        // The icon is set again on each call, so it follows the parent's current value.
        binding.emptyImage.setImageResource(
            (requireParentFragment() as BaseMediaHiddenFragment).getEmptyIconRes()
        )
        binding.grContainerViewEmpty.isVisible = show
    }

    /**
     * These aliases expose the same views, events and view model under the other names the base
     * class uses.
     */
    override val recyclerView get() = hiddenList
    override val unhideButton get() = unHideButton
    override val deleteMessage get() = confirmEvent
    override val unhideMessage get() = cancelEvent
    override val captureAction get() = viewAction
    override val unhideAction get() = unHideAction
    override val bottomBar get() = actionButtonLayout
    override fun includeBackupError() = backupErrorInclude
    override fun includeEmailSetting() = emailSettingInclude
    /**
     * The success message text comes from the parent's hintRes.
     */
    override fun messageHiddenSuccess() = parentBase.hintRes
    override val presenter get() = hostViewModel

    /**
     * A long press switches selection mode through the same shared flag as every other path.
     */
    override fun onItemLongPressed(isLongPressed: Boolean) = setSelectionMode(isLongPressed)
}
