package app.garvania.hidefile.dialog

import jsg.vaultcalculator.hidefile.domain.data.FolderModel

// The names the vault screens call the dialogs by, joined to the dialogs' own members.

typealias MoveFileBottomSheet = MoveFileSheet

typealias CaptureOptionsDialog = MediaAddOptionSheet

fun MoveFileSheet.Companion.newInstance(listFolder: List<FolderModel>) = create(listFolder)

fun MoveFileSheet.setOnAddFolder(action: (List<FolderModel>) -> Unit) { onFoldersChosen = action }

fun MoveFileSheet.setOnMoveTo(action: (Int) -> Unit) { onFolderIdConfirmed = action }

fun MediaAddOptionSheet.setOnOptionSelected(action: (Int) -> Unit) { onMediaSelected = action }

fun MediaAddOptionSheet.setOnOtherOption(action: () -> Unit) { dismissListener = action }

fun ConfirmDialogFragment.Companion.newInstance(message: String) = create(message)

fun ConfirmDialogFragment.setOnConfirm(action: () -> Unit) { onConfirm = action }

fun ConfirmDeleteDialog.Companion.createDefault(message: String) = create(message)

fun ConfirmDeleteDialog.setOnConfirm(action: () -> Unit) { onConfirm = action }

fun CameraPermissionGuideDialog.setCallback(action: (Boolean) -> Unit) { callback = action }

fun ConfirmDeleteFolderDialog.Companion.newInstance() = create()

fun ConfirmDeleteFolderDialog.setOnDeleteFolder(action: () -> Unit) { onDeleteFolder = action }

fun ConfirmDeleteFolderDialog.setOnDeleteFolderAndFile(action: () -> Unit) { onDeleteFolderAndFile = action }

fun InputDialogFragment.setOnConfirm(action: () -> Unit) { listener = action }

fun InputDialogFragment.setOnFolderSelected(action: () -> Unit) { listener = action }

/** The accepted folder name, read once the dialog's OK passed its checks. */
fun InputDialogFragment.name() = inputText

fun SupportPermissionDialog.Companion.create() = newInstance()

fun MessageDialog.Companion.newInstance(message: String) = create(message)
