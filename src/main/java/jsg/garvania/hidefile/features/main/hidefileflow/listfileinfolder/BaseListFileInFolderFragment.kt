/*
 * Shows the files of the host's current folder as a list, with a selection mode, a select-all
 * toggle, an action bar and an anchored ad, all driven by flows. The file list, current folder and
 * counts live in a HideFileHostViewModel scoped to the parent fragment, so this screen reads and
 * writes the same state as its host. Selection mode and back handling live in a list view model
 * owned by this fragment. onViewReady wires the clicks, and observeFlows collects host state,
 * navigation events, list actions and ad states. Subclasses supply the messages and events through
 * the abstract members, and most base-class hooks simply forward to the binding, the action types
 * or those values.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder

import ads.event.AdState
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import com.example.base.fragment.collectOnLifecycle
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import app.binding.EmailSettingBinding
import app.binding.FileListBinding
import app.binding.RetryMessageBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewutil.hide
import clicks.setOnSafeClickListener
import app.viewutil.setupRecyclerView
import app.viewutil.show
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.MainActivity
import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ads.ActionType
import app.garvania.hidefile.dialog.MessageDialog
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.groupBackupError
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.groupEmailSetting
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderViewModel
import kotlinx.coroutines.delay

/**
 * Displays the files of a folder inside the hide-file flow and handles selecting them.
 */
abstract class BaseListFileInFolderFragment :
    ListFileInFolderHiltFragment(R.layout.fragment_list_file_in_folder) {

    override val binding by viewBinding(FileListBinding::bind)

    /**
     * Scoped to the parent fragment, so hiddenFiles, currentFolder, hiddenCount and files are
     * shared with the host; requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    override val presenter: HideFileHostViewModel by
        viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this fragment itself, unlike presenter, so selectionMode and the back-click
     * handling belong to this screen alone.
     */
    private val listViewModel: ListFileInFolderViewModel by viewModels()

    override val moveAction: ActionType = ActionType.ACTION_MOVE_FILE_IN_LIST_INTO_FOLDER
    override val unhideAction: ActionType = ActionType.ACTION_UN_HIDE_FILE_IN_LIST_INTO_FOLDER
    override val deleteAction: ActionType = ActionType.ACTION_DELETE_FILE_IN_LIST_INTO_FOLDER
    override val captureAction: ActionType = ActionType.ACTION_VIEW_FILE_INTO_FOLDER
    override val addAction: ActionType = ActionType.ACTION_ADD_FROM_MEDIA_HIDDEN_INTO_FOLDER

    /**
     * Defaults to emptyMessageRes, so the empty-folder text is the subclass's empty message unless
     * a subclass overrides this.
     */
    @get:StringRes
    open val titleRes: Int get() = emptyMessageRes
    override val recyclerView: RecyclerView
        get() = binding.rvListFile

    override val addButton: AppCompatImageView
        get() = binding.btnAdd
    override val deleteButton: AppCompatTextView
        get() = binding.btnDelete
    override val moveButton: AppCompatTextView
        get() = binding.btnMove

    override val unhideButton: AppCompatTextView
        get() = binding.btnUnHide


    override val bottomBar: ConstraintLayout
        get() = binding.clActionButton

    val backupErrorLayout: RetryMessageBinding
        get() = binding.includebackupError

    val emailSettingLayout: EmailSettingBinding
        get() = binding.includeEmailSetting

    override fun setUpViews() {
        super.setUpViews()
        binding.tvNoPhotoInFolder.text = getString(titleRes)
        // The move button's starting visibility follows the host's isInitialLoad flag; the
        // selectionMode collector later sets it through setMoveButtonVisible.
        binding.btnMove.isVisible = hostViewModel.isInitialLoad
        // Left null when the host has no current folder.
        binding.titleToolbar.text = hostViewModel.currentFolder?.name
    }

    override fun setUpAdmob() {
        super.setUpAdmob()
        // Requests three placements, but the adStateFlow collector below renders only the anchored
        // one, and onDestroyView destroys only that one.
        adsManager.loadAd(requireActivity(), ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER)
        adsManager.loadAd(requireActivity(), ActionType.ANCHORED_LIST_FILE_ADD)
        adsManager.loadAd(requireActivity(), ActionType.ACTION_ADD_FROM_MEDIA_HIDDEN_INTO_FOLDER)
    }

    override fun onViewReady() {
        super.onViewReady()
        setUpAdmob()
        binding.btnBack.setOnSafeClickListener {
            listViewModel.onBackClicked()
        }
        binding.btnSelect.setOnSafeClickListener {
            // Entering or leaving selection mode resets the select-all icon to unchecked, but the
            // files' selection flags are not cleared here.
            binding.btnSelectAll.setImageResource(R.drawable.ic_media_add_header_un_checked)
            listViewModel.selectionMode.value = !listViewModel.selectionMode.value

        }
        binding.btnSelectAll.setOnSafeClickListener {
            // Selects every file unless all of them are already selected
            val isAllHidden = hostViewModel.hiddenFiles.value?.all { it.isHidden } ?: false
            val selectAll = !isAllHidden


            // The flags are changed inside the existing list and the StateFlow value is not
            // reassigned, so the hiddenFiles collector does not run again; the next two calls
            // refresh the buttons and the select-all icon instead.
            hostViewModel.hiddenFiles.value?.forEach { it.isHidden = selectAll }
            updateActionButtons(selectAll)
            updateSelectAllState()
        }
        binding.clActionButton.setOnSafeClickListener {
            // Swallows clicks on the action bar
        }
    }

    override fun observeFlows() {
        super.observeFlows()

        // A null value, as written on Dismiss, is skipped, so the views keep their last state.
        collectStateFlow(hostViewModel.hiddenFiles) { hiddenFiles ->
            if (hiddenFiles == null) return@collectStateFlow
            if (hiddenFiles.isNotEmpty()) {
                // Only updated for a non-empty list, so an empty folder leaves the backup-error
                // group as it was.
                backupErrorLayout.groupBackupError.isVisible = isBackupErrorShown()
            }
            emailSettingLayout.groupEmailSetting.isVisible = shouldShowAppPrompt(hiddenFiles)
            // The adapter gets a reversed copy, so the last element of hiddenFiles is shown first
            // and the shared list keeps its order.
            adapter.updateData(hiddenFiles.reversed().toMutableList())
            setEmptyViewVisible(hiddenFiles.isEmpty())
            binding.btnSelect.isVisible = hiddenFiles.isNotEmpty()

        }
        // In selection mode the add button hides, the select button reads Cancel and select-all
        // appears; leaving selection mode reverses each of these.
        collectStateFlow(listViewModel.selectionMode) { isSelectionMode ->
            setSelectionMode(isSelectionMode)
            setMoveButtonVisible(isSelectionMode)
            addButton.isVisible = !isSelectionMode
            binding.btnSelect.text = requireContext().getString(
                if (isSelectionMode) R.string.all_cancel else R.string.all_select
            )
            binding.btnSelectAll.isVisible = isSelectionMode
        }

        collectOnLifecycle {
            // combine emits only once both flows have a value, then again on every change of
            // either one, so the adapter always receives the latest pair.
            combine(
                listViewModel.selectionMode,
                hostViewModel.files
            ) { isSelectionMode, files ->
                isSelectionMode to files
            }.collect { (isSelectionMode, files) ->
                adapter.updateSelectionMode(isSelectionMode, files)
            }
        }

        // The count works as a one-shot signal: it is set back to null after the message is shown,
        // and the null emission that follows returns early, so each count shows the message once.
        collectStateFlow(hostViewModel.hiddenCount) { count ->
            if (count == null) return@collectStateFlow
            showHiddenSuccessMessage(count)
            hostViewModel.hiddenCount.value = null
            // The adapter is attached to the list again after each success message.
            recyclerView.setupRecyclerView(adapter)
        }

        collectSharedFlow(hostViewModel.navigationEvents) { action ->
            when (action) {
                is HideFileAction.UpdateProgress -> {
                    // Progress is not forwarded while the host holds a pendingFile.
                    if (hostViewModel.pendingFile != null) {
                        return@collectSharedFlow
                    }
                    hostViewModel.sendEvent(HideFileEvent.UpdateProgress(action.percent))
                }

                is HideFileAction.Done -> {
                    // Done and Cancel both leave selection mode through onItemLongPressed, which
                    // the selectionMode collector then reflects in the UI.
                    onItemLongPressed(false)
                }

                is HideFileAction.Cancel -> {
                    onItemLongPressed(false)
                }

                is HideFileAction.Confirm -> {
                    // The failure message is shown only when the activity is a MainActivity;
                    // otherwise only the Cancel event is sent.
                    hostViewModel.sendEvent(HideFileEvent.Cancel)
                    (activity as? MainActivity)?.showMessage(getString(dramevik.photovideolocker.hidephotovideo.R.string.folder_message_move_fail))
                }

                is HideFileAction.Delete -> {
                    // As with progress, nothing happens while a pendingFile is held.
                    if (hostViewModel.pendingFile != null) {
                        return@collectSharedFlow
                    }
                    onItemLongPressed(false)
                    // Launched in lifecycleScope, so the delay and dialog are cancelled if the
                    // fragment's lifecycle is destroyed first.
                    lifecycleScope.launch(Dispatchers.Main) {
                        handleDeleteCompleted()
                    }
                }

                is HideFileAction.Start -> hostViewModel.sendEvent(HideFileEvent.Cancel)

                is HideFileAction.Refresh -> {
                    // Same toggle as the select-all button: select every file unless all are
                    // already selected.
                    val selectAll = !(hostViewModel.hiddenFiles.value?.all { it.isHidden } ?: false)
                    hostViewModel.hiddenFiles.value?.forEach { it.isHidden = selectAll }
                    updateActionButtons(selectAll)
                    updateSelectAllState()
                }

                is HideFileAction.UpdateAllSelectState -> binding.btnSelectAll.setImageResource(
                    if (!action.isAllSelect) R.drawable.ic_media_add_header_un_checked else R.drawable.ic_all_checked
                )

                else -> Unit
            }
        }
        collectSharedFlow(listViewModel.actions) { action ->
            when (action) {
                // Clears the shared list and folder on the host before navigating back; because
                // hiddenFiles becomes null, this screen's own collector ignores that emission.
                HideFileAction.Dismiss -> {
                    hostViewModel.hiddenFiles.value = null
                    hostViewModel.currentFolder = null
                    hostViewModel.navigateBack()
                }

                else -> Unit
            }
        }

        // Every ad state is filtered by action, so states for the other two loaded placements are
        // ignored here.
        collectSharedFlow(adsManager.adStateFlow) { state ->
            when (state) {
                is AdState.Sized -> {
                    if (state.action != ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER) return@collectSharedFlow
                    binding.layoutBannerNative.setAdSize(
                        state.adType, state.bannerSize, state.templateSize
                    )
                    binding.layoutBannerNative.show()
                }

                is AdState.Hidden -> {
                    if (state.action != ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER) return@collectSharedFlow
                    binding.layoutBannerNative.hide()
                }

                is AdState.BannerLoaded -> {
                    if (state.action != ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER) return@collectSharedFlow
                    // The container is shown before the banner view is attached to it.
                    binding.layoutBannerNative.show()
                    binding.layoutBannerNative.setAdView(state.adView)
                }

                is AdState.NativeLoaded -> {
                    if (state.action != ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER) return@collectSharedFlow
                    binding.layoutBannerNative.showNativeAd(
                        state.nativeAd, state.nativeAdPlace
                    )
                }

                else -> Unit
            }
        }
    }

    open fun setEmptyViewVisible(isEmpty: Boolean) {
        binding.tvNoPhotoInFolder.isVisible = isEmpty
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adsManager.destroyAd(ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER)
    }

    /**
     * The system back press and btnBack take the same path through the list view model.
     */
    override fun handleBackPressed() {
        listViewModel.onBackClicked()
    }

    /**
     * true enters selection mode and false leaves it; the UI follows through the selectionMode
     * collector.
     */
    override fun onItemLongPressed(isSelect: Boolean) {
        listViewModel.selectionMode.value = isSelect
    }

    /**
     * hostViewModel and viewModel are two names for the same presenter instance.
     */
    val hostViewModel: HideFileHostViewModel get() = presenter
    override val viewModel: HideFileHostViewModel get() = presenter

    /** The folder screen's messages and events, set by the photo and video screens. */
    abstract val mode: HideFileEvent
    abstract val successMessageRes: Int
    abstract val emptyMessageRes: Int
    abstract val selectionPolicy: HideFileEvent

    // The folder screen shows the empty message as text only.
    override val emptyIconRes: Int get() = 0
    override val viewAction: ActionType get() = captureAction
    override val unHideAction: ActionType get() = unhideAction
    override val hiddenList: RecyclerView get() = recyclerView
    override val rootBinding get() = binding
    override val unHideButton: AppCompatTextView get() = unhideButton
    /**
     * confirmEvent and unhideMessage both come from selectionPolicy, while cancelEvent and
     * deleteMessage both come from mode.
     */
    override val confirmEvent: HideFileEvent get() = selectionPolicy
    override val cancelEvent: HideFileEvent get() = mode
    // As on the main list: a tapped file opens the viewer, the capture sheet's other option the add screen.
    override val deleteMessage: HideFileEvent get() = mode
    override val unhideMessage: HideFileEvent get() = selectionPolicy
    override val fileTypeValue: FileType get() = fileType
    override val actionButtonLayout: ConstraintLayout get() = bottomBar
    override val backupErrorInclude: RetryMessageBinding get() = backupErrorLayout
    override val emailSettingInclude: EmailSettingBinding get() = emailSettingLayout
    override fun includeBackupError() = backupErrorLayout
    override fun includeEmailSetting() = emailSettingLayout
    override fun messageHiddenSuccess() = successMessageRes

    /** After files of the folder are moved away: the move message. */
    private suspend fun handleDeleteCompleted() {
        // Waits 600 ms, then withResumed suspends until the lifecycle is at least RESUMED before
        // showing the dialog on childFragmentManager.
        delay(600)
        withResumed {
            MessageDialog.create(getString(R.string.folder_message_move_photo_success)).show(childFragmentManager, "MessageDialog")
        }
    }

    /**
     * Calls setSelectionMode directly without writing listViewModel.selectionMode, so the
     * selectionMode collector does not run and the add, select and select-all buttons are left
     * unchanged.
     */
    fun updateSelection(selected: Boolean) = setSelectionMode(selected)
}
