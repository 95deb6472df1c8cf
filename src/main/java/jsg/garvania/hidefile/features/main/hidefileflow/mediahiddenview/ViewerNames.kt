package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import app.garvania.hidefile.dialog.ConfirmDialogFragment
import app.garvania.hidefile.dialog.InputDialogFragment
import app.garvania.hidefile.dialog.MoveFileSheet
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle
import jsg.vaultcalculator.hidefile.domain.data.FolderModel
import app.garvania.hidefile.features.main.hidefileflow.FolderAction
import kotlinx.coroutines.flow.SharedFlow

// The names the viewer calls the host view model, the backup and the dialogs by.

internal val HideFileHostViewModel.folderActions: SharedFlow<FolderAction> get() = folderUpdatedEvent

/** The folder the viewer was opened from; its files are then the pager's list. */
internal val HideFileHostViewModel.currentFileOrNull: FolderModel? get() = currentFolder

/** Copies the file out for sharing; the view model then sends ShareFile. */
internal fun HideFileHostViewModel.confirmMove(file: HiddenFileItem): Unit = shareCopy(file)

/** The chooser is back: the copy handed out for sharing goes. */
internal fun HideFileHostViewModel.restoreFile(file: HiddenFileItem) {
    fileStorageRepository.deleteOriginalFile(file)
    folderStorageRepository.scanFiles(arrayOf(file.originalPath))
}

internal fun BackupFileLifecycle.isEnabled(): Boolean = isSignedIn()

internal fun ConfirmDialogFragment.setOnConfirm(block: () -> Unit) { onConfirm = block }

internal fun ConfirmDeleteDialog.Companion.createDefault(title: String): ConfirmDeleteDialog = create(title)
internal fun ConfirmDeleteDialog.setOnConfirm(block: () -> Unit) { onConfirm = block }

internal fun InputDialogFragment.Companion.create(message: String, folderName: String?, folders: List<FolderModel>): InputDialogFragment =
    newInstance(message, folderName, folders)
internal fun InputDialogFragment.setOnConfirm(block: () -> Unit) { listener = block }
internal val InputDialogFragment.currentText: String get() = inputText

internal fun MoveFileSheet.Companion.newInstance(folders: List<FolderModel>): MoveFileSheet = create(folders)
internal var MoveFileSheet.onCreateFolder: ((List<FolderModel>) -> Unit)?
    get() = onFoldersChosen
    set(value) { onFoldersChosen = value }
internal var MoveFileSheet.onMoveToFolder: ((Int) -> Unit)?
    get() = onFolderIdConfirmed
    set(value) { onFolderIdConfirmed = value }
internal fun MoveFileSheet.updateFolders(folders: MutableList<FolderModel>): Unit = setFolders(folders)

internal val app.binding.HiddenVideoPagerBinding.layoutBannerNative: com.example.base.customviews.ads.BannerNativeContainerLayout get() = bannerNativeLayout
internal fun HideFileHostViewModel.hideControls(): Unit = sendEvent(app.garvania.hidefile.features.main.hidefileflow.HideFileEvent.Cancel)
