/*
 * Progress is either idle or a count done out of a total.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive

sealed class BackupProgress {
    object Idle : BackupProgress()
    data class UpdateBackupProgress(val progress: Int, val total: Int) :
        BackupProgress()
}
