/*
 * Four kinds of event a backup flow can emit: nothing, a message resource ID, a new state for one
 * backup item by ID, or a hidden file to add to the list.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import jsg.garvania.hidefile.domain.data.BackupItemState
import jsg.garvania.hidefile.domain.data.HiddenFileItem

sealed class BackupDriveAction {
    object Idle : BackupDriveAction()
    data class ShowMessage(val messageRes: Int) : BackupDriveAction()
    data class UpdateBackupItem(val itemID: String, val state: BackupItemState) : BackupDriveAction()
    data class UpdateToListFile(val fileModel: HiddenFileItem) : BackupDriveAction()
}
