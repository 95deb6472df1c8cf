package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import adapter.BaseViewHolder
import ads.ActionType
import ads.event.AdState
import ads.event.AdsManager
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.BaseMediaHiddenFragment
import android.app.Activity
import app.binding.EmailSettingBinding
import app.binding.HiddenMediaBinding
import app.binding.RetryMessageBinding
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.features.lock.LockActivity
import jsg.garvania.hidefile.features.main.MainSharedViewModel
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveAction
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle

// The names the vault list calls its adapter, bindings and services by, joined to their members.

typealias ListFileAdapter = MediaHiddenAdapter

fun MediaHiddenAdapter.setOnItemClick(action: (HiddenFileItem) -> Unit) { onItemClick = action }

fun MediaHiddenAdapter.setOnSelectionToggle(action: (HiddenFileItem) -> Unit) { onSelectionToggle = action }

fun MediaHiddenAdapter.setOnItemLongClick(action: (HiddenFileItem) -> Unit) { onItemLongClick = action }

fun MediaHiddenAdapter.setSelectionMode(enabled: Boolean) { selectionMode = enabled }

fun MediaHiddenAdapter.updateHolderSelection(holder: BaseViewHolder<*>) = updateSelectionState(holder)

fun MediaHiddenAdapter.refreshHolder(holder: BaseViewHolder<*>) = updateBackupIcon(holder)

/** Shows the ad of [actionType]; its navigation event then runs the action. */
fun AdsManager.showAdAndRun(activity: Activity, actionType: ActionType) = showAd(activity, actionType)

val EmailSettingBinding.groupEmailSetting get() = container
val EmailSettingBinding.btnClose get() = closeButton
val EmailSettingBinding.imgClose get() = emailSettingIcon
val RetryMessageBinding.groupBackupError get() = contentLayout

val HiddenMediaListFragment.emailSettingLayout get() = includeEmailSetting()

val MainSharedViewModel.mainEvents get() = events

val BackupDriveAction.UpdateBackupItem.itemId get() = itemID

val BackupFileLifecycle.actions get() = driveEvents
val BackupFileLifecycle.screenState get() = driveState
val BackupFileLifecycle.isBackupEnabled get() = isSignedIn()
fun BackupFileLifecycle.retryBackup() = requestBackup()
fun BackupFileLifecycle.setSelectionMode(waitingWifi: Boolean) { touchBackup = waitingWifi }
// The list's "use mobile data?" dialog: a backup waiting for Wi-Fi starts now (its Wi-Fi rule
// set aside above); an interrupted restore goes on.
fun BackupFileLifecycle.refresh() = startBackup()
fun BackupFileLifecycle.clearSelection() = startRestore()

/** Set once the lock screen's camera key has hidden a photo, so the list loads again. */
fun LockActivity.LockLauncher.isLockRequired() = photoAdded
fun LockActivity.LockLauncher.setLockRequired(value: Boolean) { photoAdded = value }

val HideFileHostViewModel.hiddenFilesLoading get() = loading
val HideFileHostViewModel.isPlaceholder get() = emptyState
val HideFileHostViewModel.fileToShow get() = pendingFile
val HideFileHostViewModel.processToShow get() = selectedFile

val AdsManager.adsState get() = adStates
val AdState.placementName get() = actionType

/** Selected in the list (the list marks a selected item through its hidden flag). */
val HiddenFileItem.isUnHidden get() = isHidden

fun BaseMediaHiddenFragment.getIconRes() = iconRes
fun BaseMediaHiddenFragment.getEmptyIconRes() = iconRes
fun BaseMediaHiddenFragment.getEmptyTextRes() = emptyMessageRes
fun BaseMediaHiddenFragment.getAddEmptyTextRes() = descriptionRes
fun BaseMediaHiddenFragment.getConfirmEvent() = fileListSource
fun BaseMediaHiddenFragment.getCancelEvent() = folderFlow

fun HideFileHostViewModel.setPendingFile(file: HiddenFileItem?) { pendingFile = file }
fun HideFileHostViewModel.addFile(file: HiddenFileItem) = hideFile(file)
val HideFileHostViewModel.navigationEvent get() = navigationEvents

fun HiddenMediaListFragment.getFileType() = fileType
fun HiddenMediaListFragment.getAdsManager() = adsManager
fun HiddenMediaListFragment.getBackupFileLifecycle() = backupFileLifecycle

/** Marks the e-mail hint as shown, which the hint's own rule reads. */
fun BackupFileLifecycle.setEmailSettingVisible(visible: Boolean) { appPreferences.isEmailSettingShowed = visible }

fun HiddenFileItem.LocalizedPrefix.encodeKey(key: String) = buildPrefix(key)

val HiddenMediaBinding.btnAdd get() = addButton
val HiddenMediaBinding.btnAddEmpty get() = addEmptyButton
val HiddenMediaBinding.btnDelete get() = deleteButton
val HiddenMediaBinding.btnMove get() = moveButton
val HiddenMediaBinding.btnUnHide get() = unHideButton
val HiddenMediaBinding.rvListHiddenMedia get() = hiddenMediaList
val HiddenMediaBinding.clActionButton get() = actionButtonLayout
val HiddenMediaBinding.includebackupError get() = backupErrorInclude
val HiddenMediaBinding.includeEmailSetting get() = emailSettingInclude
val HiddenMediaBinding.pbLoading get() = loadingProgressBar
val HiddenMediaBinding.tvEmpty get() = noMediaText
val HiddenMediaBinding.grContainerViewEmpty get() = emptyContainerGroup
val HiddenMediaBinding.layoutBannerNative get() = bannerNativeLayout

val app.vault.model.NoteModel.noteText get() = content
val jsg.garvania.hidefile.domain.data.HiddenDocument.documentType get() = resolveFileType()
val HiddenFileItem.typeCode get() = fileType.typeId
val jsg.vaultcalculator.hidefile.domain.data.FileType.typeCode get() = typeId
