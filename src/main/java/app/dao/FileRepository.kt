/*
 * Routes hidden-file storage calls to the injected HiddenFileDao, mostly inside
 * withContext(Dispatchers.IO) so any coroutine can call them. Files are keyed by a String id, and
 * FileType reaches the DAO only through its typeId. backup adds a guarded insert, while saveFile
 * inserts without checks.
 */
package app.dao

import app.entity.HiddenFile
import app.hidden.HiddenFileDao
import app.logging.StorageUtils
import jsg.vaultcalculator.hidefile.domain.data.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FileRepository @Inject constructor(
    private val fileDao: HiddenFileDao // injected DAO
) {

    /**
     * Runs on the caller's dispatcher, and the delete only runs when existsById reports a row for
     * this name.
     */
    suspend fun deleteFileIfExists(fileName: String) {
        if (fileDao.existsById(fileName)) {
            fileDao.deleteById(fileName)
        }
    }

    suspend fun deleteFile(fileName: String) = withContext(Dispatchers.IO) {
        fileDao.deleteById(fileName)
    }

    suspend fun deleteFilesOfType(type: FileType) = withContext(Dispatchers.IO) {
        fileDao.getByType(type.typeId)
    }

    suspend fun getFilesByType(type: FileType): List<HiddenFile> = withContext(Dispatchers.IO) {
        fileDao.getByType(type.typeId)
    }

    suspend fun getAllFiles(): List<HiddenFile> = withContext(Dispatchers.IO) {
        fileDao.getHiddenItems()
    }

    suspend fun getFileById(id: String): HiddenFile? = withContext(Dispatchers.IO) {
        fileDao.findById(id)
    }

    suspend fun makeFileDeleting(id: String): Boolean = withContext(Dispatchers.IO) {
        fileDao.existsById(id)
    }

    suspend fun hasFiles(): Boolean = withContext(Dispatchers.IO) {
        // Gives true when countHiddenItems returns one or more, so an empty table gives false.
        fileDao.countHiddenItems() > 0
    }

    suspend fun hasFiles(id: String): Boolean = withContext(Dispatchers.IO) {
        fileDao.existsById(id)
    }

    /**
     * Inserts only when no row has this id and hasEnoughFreeSpace passes for the fixed threshold;
     * otherwise nothing happens. existsById and the space check each run twice, once for the log
     * line and once for the decision.
     */
    suspend fun backup(hiddenFile: HiddenFile) = withContext(Dispatchers.IO) {
        println("Backup_Drive: insert file: ${hiddenFile.id} ${fileDao.existsById(hiddenFile.id)} ${
            StorageUtils.hasEnoughFreeSpace(1048576)
        }")
        if (!fileDao.existsById(hiddenFile.id) && StorageUtils.hasEnoughFreeSpace(1048576))
        {
            fileDao.insert(hiddenFile)
        }
    }

    suspend fun removeFile(fileName: String): Boolean = withContext(Dispatchers.IO) {
        fileDao.existsById(fileName)
    }

    suspend fun clearFiles() {
        withContext(Dispatchers.IO) {
            fileDao.clearBackupIds()
        }
    }

    /**
     * Passes both names unchanged to updateBackupId, with the current name first and the new name
     * second.
     */
    suspend fun updateFile(fileName: String, newName: String) {
        withContext(Dispatchers.IO) {
            fileDao.updateBackupId(fileName, newName)
        }
    }

    /**
     * Inserts directly, without the existence and free-space checks that backup applies first.
     */
    suspend fun saveFile(hiddenFile: HiddenFile) {
        withContext(Dispatchers.IO) {
            fileDao.insert(hiddenFile)
        }
    }
}
