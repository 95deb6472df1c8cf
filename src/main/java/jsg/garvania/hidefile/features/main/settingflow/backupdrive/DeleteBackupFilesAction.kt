/*
 * Walks the given hidden files in order and passes each non-null note to the drive repository's
 * deleteFile. Items with a null note are skipped but still logged, and a throwing delete stops the
 * loop.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import jsg.garvania.hidefile.domain.data.HiddenFileItem

internal class DeleteBackupFilesAction(
    private val files: List<HiddenFileItem>,
    private val lifecycle: BackupFileLifecycle
) {

    suspend operator fun invoke() {
        println("Backup_Drive Đang xóa backup...")
        files.forEach { fileJson ->
            fileJson.note?.let {
                lifecycle.driveRepository().deleteFile(it)
            }

            println("Backup_Drive delete success ${fileJson.id}")
        }

        println("Backup_Drive xóa backup file thành công")
    }

}
