/*
 * Shows a vault's hidden photos or videos in a three-column grid and drives selection, move,
 * unhide, delete, camera capture, the password-recovery prompt and the backup-status banner for
 * them. Subclasses supply the views, action types, events and file type through abstract members.
 * setUpViews builds the adapter, onViewReady wires the buttons, and observeFlows collects from the
 * host view model, the main shared view model, the ads manager and the backup lifecycle. Ad-gated
 * actions first call sharedAdsManager.showAdAndRun with an ActionType, and the presenter work runs
 * only when the matching AdEvent.NavigationEventAction comes back. Each item's isHidden flag
 * serves as its selection mark, and every selected-files filter reads it.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import delegates.autoCleared
import app.logging.IconStateHelper
import app.logging.StoragePaths
import app.viewutil.logDebug
import com.example.ads.admob.AppOpenAdManager
import com.example.base.fragment.BaseFragment
import com.example.base.fragment.Screen
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.preference.AppPreferences
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.InternalToExternalMigration
import jsg.garvania.hidefile.LockAppLifecycle
import app.garvania.hidefile.dialog.CameraPermissionGuideDialog
import app.garvania.hidefile.dialog.CaptureOptionsDialog
import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import app.garvania.hidefile.dialog.ConfirmDialogFragment
import app.garvania.hidefile.dialog.InputDialogFragment
import app.garvania.hidefile.dialog.MoveFileBottomSheet
import jsg.garvania.hidefile.domain.data.BackupItemState
import jsg.garvania.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoType
import jsg.garvania.hidefile.features.lock.LockActivity
import jsg.garvania.hidefile.features.main.MainAction
import jsg.garvania.hidefile.features.main.MainSharedEvent
import jsg.garvania.hidefile.features.main.MainSharedViewModel
import app.garvania.hidefile.features.main.hidefileflow.FolderAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveAction
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.DriveScreenEvent
import app.binding.EmailSettingBinding
import app.binding.RetryMessageBinding
import ads.ActionType
import app.viewutil.refreshList
import clicks.setOnClick
import app.viewutil.setVisibleAnimated
import app.viewutil.showToast
import app.viewutil.showToastWithDuration
import app.network.isNetworkAvailable
import app.network.isWifiConnected
import ads.event.AdEvent
import adapter.BaseViewHolder
import app.permission.PermissionHelper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import app.garvania.hidefile.dialog.*
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

/**
 * Base for the photo and video vault lists; layoutId goes straight to BaseFragment.
 */
abstract class HiddenMediaListFragment(@Suppress("SameParameterValue") layoutId: Int) :
    BaseFragment(layoutId) {

    /**
     * Every view-model call made inside this class goes through presenter.
     */
    abstract override val presenter: HideFileHostViewModel
    /**
     * Exposes the ads manager from BaseFragment; showAdAndRun on it is the gate for move, unhide,
     * delete, item open and the alternate capture option.
     */
    val sharedAdsManager get() = adsManager

    // The parts each vault list fills in: its views, its host view model and its events.
    abstract val viewModel: HideFileHostViewModel
    abstract val emptyIconRes: Int
    abstract val viewAction: ActionType
    abstract val unHideAction: ActionType
    abstract val hiddenList: RecyclerView
    abstract val rootBinding: ViewBinding
    abstract val unHideButton: AppCompatTextView
    abstract val confirmEvent: HideFileEvent
    abstract val cancelEvent: HideFileEvent
    abstract val fileTypeValue: FileType
    abstract val actionButtonLayout: ConstraintLayout
    abstract val backupErrorInclude: RetryMessageBinding
    abstract val emailSettingInclude: EmailSettingBinding
    open fun isSelectionEnabled() = false
    open fun isMoveEnabled() = false
    open fun setupTexts() {}
    open fun setupClicks() {}
    open fun setupObservers() {}
    /**
     * The public members below expose the adapter, backup lifecycle, ads manager, folder dialog
     * and private helpers to code outside this class.
     */
    val adapter get() = listFileAdapter
    val backupController get() = backupFileLifecycle
    val adsViewModel get() = adsManager
    /**
     * Moves every item whose isHidden flag is set, so it matches whatever is currently selected in
     * the grid.
     */
    fun moveSelectedFiles(folderId: Int) = presenter.moveSelectedFiles(listFileAdapter.currentList.filter { it.isHidden }, folderId)
    fun refreshSelection() = updateSelectAllState()
    fun updateCheckedState(isAllSelected: Boolean) {
        // Emits from the presenter's viewModelScope, so the emission is not tied to this
        // fragment's view lifecycle.
        presenter.viewModelScope.launch { presenter.navigationEvents.emit(HideFileAction.UpdateAllSelectState(isAllSelected)) }
    }
    fun onRefreshFinished() = recyclerView.refreshList(listFileAdapter)
    fun shouldShowBackupError() = isBackupErrorShown()
    fun onPermissionGranted() = showCaptureOptions()
    fun getFolderDialog() = folderDialog
    fun shouldShowEmailSetting(list: List<HiddenFileItem>) = shouldShowAppPrompt(list)

    /**
     * These are the members this class's own logic reads: the grid and its buttons, the ActionType
     * keys compared against ad events, the events sent after addAction and captureAction, and the
     * bar shown in selection mode.
     */
    abstract val recyclerView: RecyclerView
    abstract val addButton: AppCompatImageView
    abstract val deleteButton: AppCompatTextView
    abstract val moveButton: AppCompatTextView
    abstract val unhideButton: AppCompatTextView
    abstract val unhideMessage: HideFileEvent
    abstract val deleteMessage: HideFileEvent
    abstract val captureAction: ActionType
    abstract val deleteAction: ActionType
    abstract val moveAction: ActionType
    abstract val unhideAction: ActionType
    abstract val addAction: ActionType
    abstract val fileType: FileType
    abstract val bottomBar: ConstraintLayout
    abstract fun includeBackupError(): RetryMessageBinding
    abstract fun includeEmailSetting(): EmailSettingBinding

    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var lockAppLifecycle: LockAppLifecycle
    @Inject
    lateinit var backupFileLifecycle: BackupFileLifecycle
    @Inject
    lateinit var internalToExternalMigration: InternalToExternalMigration

    /**
     * Assigned in setUpViews; click handlers and flow collectors that read it assume setUpViews
     * has already run.
     */
    var listFileAdapter: ListFileAdapter by autoCleared()
    /**
     * Kept so that FolderAction.UpdateListFolderFromMove can push a new folder list into the open
     * sheet.
     */
    private var moveFileSheet: MoveFileBottomSheet? = null
    /**
     * Set on item click and passed to presenter.setPendingFile only once the addAction ad event
     * arrives.
     */
    private var selectedItem: HiddenFileItem? = null
    /**
     * Folder id picked in the move sheet; while it is null, a moveAction event shows the progress
     * dialog but moves nothing.
     */
    private var targetPosition: Int? = null
    /**
     * Held so that getFolderDialog can return the add-folder dialog opened from the move sheet.
     */
    private var folderDialog: InputDialogFragment? = null

    /**
     * Used for the main event stream and for opening the password-recovery settings screen.
     */
    private val mainSharedViewModel: MainSharedViewModel by createViewModelLazy(
        MainSharedViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentDefaultExtrasProvider(null, this),
        FragmentViewModelFactoryProvider(this)
    )

    // Name of the file being captured from the camera
    private var lastFileName = ""
    /**
     * The empty file made for the pending capture; the result handlers delete it when the camera
     * reports failure.
     */
    private var lastCaptureFile: File? = null

    /**
     * GridLayoutManager extends LinearLayoutManager, so the cast succeeds for this grid; any other
     * layout manager yields NO_POSITION.
     */
    private val firstVisiblePosition: Int
        get() = (recyclerView.layoutManager as? LinearLayoutManager)
            ?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

    private val lastVisiblePosition: Int
        get() = (recyclerView.layoutManager as? LinearLayoutManager)
            ?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION

    // Launcher for permission request
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }

    // Launcher for go to settings
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSettingsReturned(result)
        }

    // Launcher for capture from camera
    private val photoCaptureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { onPhotoCaptured(it) }

    /**
     * The capture contracts only return a success flag, so the result handlers rely on
     * lastFileName and lastCaptureFile being set by createCaptureFile before launch.
     */
    private val videoCaptureLauncher =
        registerForActivityResult(ActivityResultContracts.CaptureVideo()) { onVideoCaptured(it) }

    /**
     * Once presenter.isInitialLoad is false the button is hidden whatever visible says; only while
     * it is true does visible decide.
     */
    fun setMoveButtonVisible(visible: Boolean) {
        if (!presenter.isInitialLoad) {
            moveButton.visibility = View.GONE
            return
        }
        moveButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Fills the subclass's format string with the count, e.g. size 3 puts 3 into the message, then
     * sends it as OpenHideFileSuccess.
     */
    fun showHiddenSuccessMessage(size: Int) {
        val message = getString(messageHiddenSuccess(), size)
        presenter.sendEvent(HideFileEvent.OpenHideFileSuccess(message))
    }

    abstract fun messageHiddenSuccess(): Int

    /**
     * Builds the sheet from presenter.folders, or from an empty list when that is null. Choosing a
     * folder does not move files here: it stores the id and shows an ad, and the move runs in
     * observeFlows on the moveAction event.
     */
    private fun openMoveFileSheet() {
        val allFolders = presenter.folders.value?.map { it.copy() }?.toList()?.toMutableList() ?: mutableListOf()
        moveFileSheet = MoveFileBottomSheet.newInstance(allFolders)
        moveFileSheet?.setOnAddFolder {
            val title = getString(R.string.folder_button_add)
            folderDialog = InputDialogFragment.newInstance(title, null, presenter.folders.value ?: arrayListOf())
            folderDialog?.setOnFolderSelected(HideSelectedAction(this))
            folderDialog?.show(childFragmentManager, InputDialogFragment::class.java.name)
        }
        moveFileSheet?.setOnMoveTo { folder ->
            targetPosition = folder
            sharedAdsManager.showAdAndRun(requireActivity(), moveAction)
        }
        moveFileSheet?.show(childFragmentManager, "MoveFileBottomSheet")
    }

    /**
     * Registers four collectors, then lets the subclass add its own through setupObservers.
     */
    override fun observeFlows() {
        super.observeFlows()
        collectSharedFlow(presenter.actionEvents) { action ->
            if (presenter.pendingFile != null) return@collectSharedFlow
            when (action) {
                is FolderAction.UpdateListFolderFromMove -> {
                    // Skips the update when a sheet exists but is no longer added; when no sheet
                    // was ever opened, the safe call below does nothing.
                    if (moveFileSheet != null && moveFileSheet?.isAdded != true) return@collectSharedFlow
                    moveFileSheet?.setFolders(action.listFolder.toList().toMutableList())
                }

                else -> {}
            }
        }
        collectSharedFlow(mainSharedViewModel.mainEvents) { event ->
            when (event) {
                is MainSharedEvent.ConfirmEvent -> {
                    // A confirm from the main screen hides the email-setting prompt.
                    includeEmailSetting().groupEmailSetting.visibility = View.GONE
                }

                else -> {}
            }
        }
        // Each branch runs only after showAdAndRun finishes for that ActionType.
        collectSharedFlow(sharedAdsManager.adEvents) { event ->
            when (event) {
                is AdEvent.NavigationEventAction -> {
                    // The branch conditions are properties, not constants, so event.action is
                    // compared by equality in order, and the first equal branch wins.
                    when (event.action) {
                        moveAction -> {
                            val selectedFiles = listFileAdapter.currentList.filter { it.isHidden }
                            presenter.sendEvent(HideFileEvent.ShowProgressDialog(R.string.add_label_moving))
                            targetPosition?.let { position ->
                                presenter.moveSelectedFiles(selectedFiles, position)
                            }
                        }

                        unhideAction -> {
                            presenter.sendEvent(HideFileEvent.ShowProgressDialog(R.string.hidden_label_un_hiding))
                            val selectedFiles = listFileAdapter.currentList.filter { it.isHidden }
                            presenter.unhideFiles(selectedFiles)
                        }

                        deleteAction -> {
                            presenter.sendEvent(HideFileEvent.ShowProgressDialog(R.string.hidden_label_deleting))
                            val selectedFiles = listFileAdapter.currentList.filter { it.isHidden }
                            presenter.deleteSelectedFiles(selectedFiles)
                        }

                        addAction -> {
                            // Hands the clicked item to the presenter before sending
                            // deleteMessage; the pending file also blocks the actionEvents
                            // collector above until it is cleared.
                            presenter.setPendingFile(selectedItem)
                            presenter.sendEvent(deleteMessage)
                        }

                        captureAction -> {
                            presenter.sendEvent(unhideMessage)
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
        // Backup results are filtered to this list's type; for example a photo list ignores a file
        // model whose fileType is VideoType.
        collectSharedFlow(backupFileLifecycle.actions) { action ->
            when (action) {
                is BackupDriveAction.UpdateToListFile -> {
                    when (fileType) {
                        PhotoType -> if (action.fileModel.fileType == PhotoType) {
                            presenter.addFile(action.fileModel)
                        }

                        VideoType -> if (action.fileModel.fileType == VideoType) {
                            presenter.addFile(action.fileModel)
                        }

                        else -> {}
                    }
                }

                is BackupDriveAction.UpdateBackupItem -> {
                    // Updates the item's backup state in place and rebinds its holder if it is on
                    // screen.
                    updateFileItem(action.itemId, action.state)
                }

                else -> {}
            }
        }
        // The four error states show the banner only when the list has items, each with its own
        // message (SignInClick keeps the current text); any other state hides it.
        collectStateFlow(backupFileLifecycle.screenState) { event ->
            when (event) {
                is DriveScreenEvent.SignInClick -> {
                    includeBackupError().groupBackupError.isVisible = listFileAdapter.currentList.isNotEmpty()
                }

                is DriveScreenEvent.DismissClick -> {
                    includeBackupError().groupBackupError.isVisible = listFileAdapter.currentList.isNotEmpty()
                    includeBackupError().messageText.text =
                        getString(R.string.backup_data_message_wifi_waiting)
                }

                is DriveScreenEvent.SignOutClick -> {
                    includeBackupError().groupBackupError.isVisible = listFileAdapter.currentList.isNotEmpty()
                    includeBackupError().messageText.text =
                        getString(R.string.backup_data_message_drive_storage_is_full)
                }

                is DriveScreenEvent.BackupNowClick -> {
                    includeBackupError().groupBackupError.isVisible = listFileAdapter.currentList.isNotEmpty()
                    includeBackupError().messageText.text =
                        getString(R.string.backup_data_message_restore_is_interrupted)
                }

                else -> {
                    includeBackupError().groupBackupError.visibility = View.GONE
                }
            }
        }
        // Runs after the base collectors, so subclass observers are registered last.
        setupObservers()
    }

    /**
     * Returns true only if every check passes. Example: no recovery email, unpaid, 5 files, 2
     * opens since the last close and 1 close so far gives true; with only 2 files and
     * isEmailSettingShowed false it returns false.
     */
    fun shouldShowAppPrompt(list: List<HiddenFileItem>): Boolean {
        // Check a password recovery email was set.
        if (appPreferences.emailRecoveryPassword.isNotEmpty()) {
            return false
        }

        // Check user was paid
        if (App.isUserPaid) {
            return false
        }

        // Check files are hidden
        if (list.isEmpty()) {
            return false
        }

        // Check current the close button was showed
        if (list.size <= 2 && !appPreferences.isEmailSettingShowed) {
            return false
        }

        // Check current the close button was showed after 2 x open the app
        if (appPreferences.openAppCountByCloseEmailSetting < 2) {
            return false
        }

        // Check close button was closed fewer than 3 times in hidden screen
        if (appPreferences.closeInHiddenFileCount >= 3) {
            return false
        }

        return true
    }

    /**
     * True only when backup is on and the screen state is one of the four states that show the
     * banner in observeFlows.
     */
    fun isBackupErrorShown(): Boolean {
        return backupFileLifecycle.isBackupEnabled &&
                (backupFileLifecycle.screenState.value is DriveScreenEvent.SignInClick ||
                        backupFileLifecycle.screenState.value is DriveScreenEvent.SignOutClick ||
                        backupFileLifecycle.screenState.value is DriveScreenEvent.BackupNowClick ||
                        backupFileLifecycle.screenState.value is DriveScreenEvent.DismissClick)
    }

    /**
     * Runs before onViewReady; creates the adapter that the click handlers and collectors read.
     */
    override fun setUpViews() {
        showPasswordRecoveryHint()
        // Until the prompt has been tapped once it shows the warning icon; afterwards the close
        // icon, which matches btnClose ignoring taps until that first tap.
        val iconRes = if (appPreferences.isFirstClickEmailSettingInHiddenFile) {
            R.drawable.ic_hidden_close
        } else {
            R.drawable.ic_hidden_warning_email_setting
        }
        includeEmailSetting().emailSettingIcon.setImageResource(iconRes)

        val adapter = ListFileAdapter(appExecutors).apply {
            setOnItemClick { item ->
                selectedItem = item
                // Item taps do not act directly; they store the item and wait for the addAction ad
                // event.
                sharedAdsManager.showAdAndRun(requireActivity(), addAction)
            }
            setOnSelectionToggle {
                // The move, unhide and delete buttons are enabled exactly when at least one item
                // is selected.
                val anySelected = currentList.any { it.isHidden }
                updateActionButtons(anySelected)
                // Launched in the presenter's scope, not lifecycleScope.
                presenter.viewModelScope.launch(block = EmptyListCheckCoroutine(this@HiddenMediaListFragment))
            }
            setOnItemLongClick {
                // A long press always reaches the subclass with true.
                onItemLongPressed(true)
            }
        }
        listFileAdapter = adapter
        recyclerView.apply {
            setHasFixedSize(true)
            // Three columns.
            layoutManager = GridLayoutManager(requireContext(), 3)
            itemAnimator = DefaultItemAnimator()
            setAdapter(listFileAdapter)
        }
        setupTexts()
    }

    override fun onViewReady() {
        addButton.setOnClick {
            showCaptureOptions()
        }

        moveButton.setOnClick {
            openMoveFileSheet()
        }
        unhideButton.setOnClick {
            // If network was connected, show dialog notify where restore
            val message = if (backupFileLifecycle.isBackupEnabled && requireContext().isNetworkAvailable()) {
                R.string.hidden_dialog_un_hide_message_and_drive_data
            } else {
                R.string.hidden_dialog_un_hide_message
            }
            ConfirmDialogFragment.newInstance(getString(message)).apply {
                setOnConfirm(PickPhotosAction(this@HiddenMediaListFragment))
                show(this@HiddenMediaListFragment.childFragmentManager, ConfirmDialogFragment::class.java.name)
            }
        }
        deleteButton.setOnClick {
            // If network was connected, show dialog notify where backup was deleted
            val message = if (backupFileLifecycle.isBackupEnabled && requireContext().isNetworkAvailable()) {
                R.string.hidden_message_delete_forever_and_drive_data
            } else {
                R.string.hidden_message_delete_forever
            }
            ConfirmDeleteDialog.createDefault(getString(message)).apply {
                setOnConfirm(PickVideosAction(this@HiddenMediaListFragment))
                show(this@HiddenMediaListFragment.childFragmentManager, ConfirmDeleteDialog::class.java.name)
            }
        }

        // Open password recovery from the email setting hint
        includeEmailSetting().groupEmailSetting.setOnClick {
            // Marked once; from then on btnClose responds, and the next setUpViews shows the close
            // icon.
            if (!appPreferences.isFirstClickEmailSettingInHiddenFile) {
                appPreferences.isFirstClickEmailSettingInHiddenFile = true
            }
            lifecycleScope.launch(block = CloseIconDelayCoroutine(this))
            mainSharedViewModel.sendAction(MainAction.OpenSetting(Screen.PasswordRecovery))
        }
        includeEmailSetting().btnClose.setOnClick {
            // The close button does nothing until the prompt has been tapped at least once.
            if (!appPreferences.isFirstClickEmailSettingInHiddenFile) return@setOnClick
            includeEmailSetting().groupEmailSetting.visibility = View.GONE
            App.ignoreLock = true
            // After three closes, closeInHiddenFileCount reaches 3 and shouldShowAppPrompt returns
            // false from then on.
            appPreferences.closeInHiddenFileCount = appPreferences.closeInHiddenFileCount + 1
            // Resetting the open count means the prompt stays hidden until the app has been opened
            // at least twice more.
            appPreferences.openAppCountByCloseEmailSetting = 0
        }

        // No network gives a toast. Network without Wi-Fi opens the Wi-Fi dialog, with
        // isWaitingWifi false only in BackupNowClick. On Wi-Fi, BackupNowClick retries and any
        // other state starts a new backup.
        includeBackupError().btnRetry.setOnClick {
            if (!requireContext().isNetworkAvailable()) {
                requireContext().showToastWithDuration(getString(R.string.all_please_connect_internet))
                return@setOnClick
            }
            if (!requireContext().isWifiConnected()) {
                showBackupWifiDialog(backupFileLifecycle.screenState.value !is DriveScreenEvent.BackupNowClick)
                return@setOnClick
            } else {
                if (backupFileLifecycle.screenState.value is DriveScreenEvent.BackupNowClick) {
                    backupFileLifecycle.retryBackup()
                    return@setOnClick
                }
            }
            backupFileLifecycle.startBackup()
        }
        setupClicks()
    }

    /**
     * The camera option captures at once if permission is held, and otherwise asks for it; the
     * other option is ad-gated and, through captureAction, ends up sending unhideMessage.
     */
    fun showCaptureOptions() {
        CaptureOptionsDialog.newInstance(fileType.typeId).apply {
            show(this@HiddenMediaListFragment.childFragmentManager, CaptureOptionsDialog::class.java.name)
            setOnOptionSelected {
                if (!PermissionHelper.hasCameraPermission(this@HiddenMediaListFragment.requireContext())) {
                    requestCameraPermission()
                    return@setOnOptionSelected
                }
                launchCameraCapture()
            }
            setOnOtherOption {
                sharedAdsManager.showAdAndRun(this@HiddenMediaListFragment.requireActivity(), captureAction)
            }
        }
    }

    /**
     * While countCancelPermission is 0, 1 or 2 the system prompt is shown; from 3 denials on, a
     * guide dialog sends the user to the app's settings screen instead.
     */
    private fun requestCameraPermission() {
        if (appPreferences.countCancelPermission <= 2) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }
        val message = resources.getString(R.string.hidden_dialog_message_permission_camera_title)
        CameraPermissionGuideDialog.newInstance(message).apply {
            setCallback {
                settingsLauncher.launch(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:" + this@HiddenMediaListFragment.requireContext().packageName)
                })
                // Going to the settings screen sets the lock skip and disables app-open ads so
                // that returning to the app does not trigger either.
                lockAppLifecycle.setSkipLock(true)
                AppOpenAdManager.setAdEnabled(false)
            }
        }.also {
            it.show(childFragmentManager, null)
        }
    }

    /**
     * Returns silently if the file could not be made. The authority packageName + ".provider" must
     * match a FileProvider declared with that authority, or getUriForFile throws.
     */
    private fun launchCameraCapture() {
        val targetFile = createCaptureFile() ?: return
        val targetUri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".provider",
            targetFile
        )

        println("target file name: ${targetFile.absolutePath}")
        try {
            // Any file type other than PhotoType takes the video path.
            if (fileType is PhotoType) {
                photoCaptureLauncher.launch(targetUri)
            } else {
                videoCaptureLauncher.launch(targetUri)
            }
            // The lock skip and ad suppression are set only once launch returns without throwing.
            lockAppLifecycle.setSkipLock(true)
            AppOpenAdManager.setAdEnabled(false)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            // With no camera app, the empty file created for the capture is removed.
            targetFile.delete()
        }
    }

    /**
     * The dialog's confirm action receives isWaitingWifi together with this fragment.
     */
    private fun showBackupWifiDialog(isWaitingWifi: Boolean) {
        val message = getString(R.string.backup_data_message_not_use_wifi)
        ConfirmDialogFragment.newInstance(message).apply {
            setOnConfirm(SelectionModeAction(isWaitingWifi, this@HiddenMediaListFragment))
            show(this@HiddenMediaListFragment.childFragmentManager, ConfirmDialogFragment::class.java.name)
        }
    }

    /**
     * All three action buttons always share one enabled state.
     */
    fun updateActionButtons(isEnabled: Boolean) {
        IconStateHelper.setButtonState(
            requireContext(), moveButton, R.drawable.ic_all_move, R.drawable.ic_all_move_disable, isEnabled
        )
        IconStateHelper.setButtonState(
            requireContext(), unhideButton, R.drawable.ic_all_eye, R.drawable.ic_all_eye_disable, isEnabled
        )
        IconStateHelper.setButtonState(
            requireContext(), deleteButton, R.drawable.ic_all_trash, R.drawable.ic_all_trash_disable, isEnabled
        )
    }

    /**
     * Leaving selection mode clears every item's isHidden flag before the adapter is told, so no
     * selection survives into the next session.
     */
    open fun setSelectionMode(enabled: Boolean) {
        if (!enabled) {
            listFileAdapter.currentList.forEach { file ->
                file.isHidden = false
            }
        }
        bottomBar.setVisibleAnimated(enabled)
        listFileAdapter.setSelectionMode(enabled)

        val first = firstVisiblePosition
        val last = lastVisiblePosition
        if (first == RecyclerView.NO_POSITION) return
        // Refreshes visible holders plus three positions past the last; for example visible 0..11
        // loops over 0..14, and positions without a holder come back null and are skipped.
        for (pos in first..last + 3) {
            (recyclerView.findViewHolderForLayoutPosition(pos) as BaseViewHolder<*>?)
                ?.also { listFileAdapter.updateHolderSelection(it) }
        }
    }

    /**
     * Emits true when no item is unselected; an empty list therefore also emits true.
     */
    fun updateSelectAllState() {
        presenter.viewModelScope.launch {
            presenter.navigationEvents.emit(HideFileAction.UpdateAllSelectState(!listFileAdapter.currentList.any {
                !it.isHidden
            }))
        }

        val first = firstVisiblePosition
        val last = lastVisiblePosition
        // NO_POSITION means nothing is laid out, so there are no holders to refresh.
        if (first == RecyclerView.NO_POSITION) return

        for (pos in first..last + 3) {
            (recyclerView.findViewHolderForLayoutPosition(pos) as BaseViewHolder<*>?)
                ?.also { listFileAdapter.updateHolderSelection(it) }
        }
    }

    abstract fun onItemLongPressed(isLongPressed: Boolean)

    /**
     * The settings screen returns no permission answer, so the result is ignored and the
     * permission is checked directly.
     */
    private fun onSettingsReturned(result: ActivityResult) {
        if (!PermissionHelper.hasCameraPermission(requireContext())) return
        launchCameraCapture()
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            launchCameraCapture()
            return
        }
        // Each denial raises the count that requestCameraPermission compares against 2.
        appPreferences.countCancelPermission = appPreferences.countCancelPermission + 1
    }

    /**
     * On failure the empty capture file is deleted; on success the presenter saves it under
     * lastFileName, a toast reports one photo, the grid is refreshed and the event is logged.
     */
    private fun onPhotoCaptured(success: Boolean) {
        if (!success) {
            lastCaptureFile?.delete()
            return
        }
        presenter.saveCapturedFile(fileType, lastFileName)
        requireContext().showToast(getString(R.string.hidden_photo_message_success, 1))
        recyclerView.refreshList(listFileAdapter)
        analyticsManager.logEvent("add_photo_from_camera")
    }

    /**
     * Same flow as onPhotoCaptured, with video wording and the video event.
     */
    private fun onVideoCaptured(success: Boolean) {
        if (!success) {
            lastCaptureFile?.delete()
            return
        }
        presenter.saveCapturedFile(fileType, lastFileName)
        requireContext().showToast(getString(R.string.hidden_video_message_success, 1))
        recyclerView.refreshList(listFileAdapter)
        analyticsManager.logEvent("add_video_from_camera")
    }

    private fun updateFileItem(itemId: String, state: BackupItemState) {
        val currentList = listFileAdapter.currentList
        // Finds the first item whose id matches; when there is none, index stays -1 and no state
        // is changed.
        val index = currentList.indexOfFirst { it.id == itemId }

        if (index != -1) {
            currentList[index].location = state
        }

        // Get position of item visible in recycler view
        val holder = recyclerView.findViewHolderForLayoutPosition(index) ?: return
        @Suppress("UNCHECKED_CAST")
        val castedHolder = holder as BaseViewHolder<HiddenFileItem>
        listFileAdapter.refreshHolder(castedHolder)
    }

    // Create the target file for a camera capture
    private fun createCaptureFile(): File? {
        return try {
            // Create a file name
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            // Any file type other than PhotoType goes to the video folder.
            val fileDir = if (fileType is PhotoType) StoragePaths.INSTANCE.photoDir else StoragePaths.INSTANCE.videoDir
            // The vault folders may not be made yet (the sync makes them after the permission prompt).
            fileDir.mkdirs()
            // The extension tells the two vault types apart; it is picked the same way as the
            // folder.
            val fileEnding = if (fileType is PhotoType) {
                ".hidept"
            } else {
                ".hidevd"
            }
            // createTempFile adds a random part between prefix and suffix and creates the empty
            // file, so two captures in the same second still get distinct names.
            val newFileName = File.createTempFile(
                "!" + HiddenFileItem.encodeKey(App.storedKey) + timeStamp,
                fileEnding,
                fileDir
            )
            // Keeps only the text after the last '-' of the name without extension, or the whole
            // name when it has no '-'; this is the name saveCapturedFile receives.
            lastFileName = newFileName.nameWithoutExtension.substringAfterLast('-')
            lastCaptureFile = newFileName
            logDebug("File name capture: $lastFileName")
            newFileName
        } catch (e: IOException) {
            // An I/O failure yields null, and launchCameraCapture then does nothing.
            null
        }
    }

    private fun showPasswordRecoveryHint() {
        val message = "       " + getString(R.string.password_recovery_message_you_do_not_setting_email)
        val fullText = message + "\n" + getString(R.string.password_recovery_label_setting_now)
        val spannable = SpannableStringBuilder(fullText).apply {
            // Spans start at message.length + 1, past the newline, so only the second line is
            // bold, coloured and underlined; e.g. a 40-character first part puts the spans from 41
            // to the end.
            setSpan(StyleSpan(Typeface.BOLD), message.length + 1, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_button_auto_fill_mail)),
                message.length + 1,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UnderlineSpan(),
                message.length + 1,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        includeEmailSetting().messageText.setText(spannable)
    }

    /**
     * The flag is cleared before reloading, so each unlock triggers exactly one reload of this
     * list's file type.
     */
    override fun onResume() {
        super.onResume()
        if (LockActivity.isLockRequired()) {
            LockActivity.setLockRequired(false)
            presenter.loadHiddenFiles(fileType)
        }
    }
}
