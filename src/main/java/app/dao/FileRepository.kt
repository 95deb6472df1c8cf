package app.dao

import app.entity.HiddenFile
import app.hidden.HiddenFileDao
import app.logging.StorageUtils
import jsg.garvania.hidefile.domain.data.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FileRepository @Inject constructor(
    private val fileDao: HiddenFileDao // injected DAO
) {

    suspend fun insertFile(fileName: String) {
        if (fileDao.fileExists(fileName)) {
            fileDao.removeByName(fileName)
        }
    }

    suspend fun deleteFile(fileName: String) = withContext(Dispatchers.IO) {
        fileDao.deleteByName(fileName)
    }

    suspend fun deleteFilesOfType(type: FileType) = withContext(Dispatchers.IO) {
        fileDao.deleteByType(type.value())
    }

    suspend fun deleteAllFiles() = withContext(Dispatchers.IO) {
        fileDao.deleteAll()
    }

    suspend fun hasFiles(): Boolean = withContext(Dispatchers.IO) {
        fileDao.countAll() > 0
    }

    suspend fun backup(hiddenFile: HiddenFile) = withContext(Dispatchers.IO) {
        println("Backup_Drive: insert file: ${hiddenFile.id} ${fileDao.fileExists(hiddenFile.id)} ${
            StorageUtils.hasEnoughFreeSpace()
        }")
        if (!fileDao.fileExists(hiddenFile.id) && StorageUtils.hasEnoughFreeSpace())
        {
            fileDao.insert(hiddenFile)
        }
    }

    suspend fun removeFile(fileName: String): Boolean = withContext(Dispatchers.IO) {
        fileDao.fileExists(fileName)
    }

    suspend fun clearFiles() {
        withContext(Dispatchers.IO) {
            fileDao.clearAll()
        }
    }

    suspend fun updateFile(fileName: String, newName: String) {
        withContext(Dispatchers.IO) {
            fileDao.updateNames(fileName, newName)
        }
    }

    suspend fun saveFile(hiddenFile: HiddenFile) {
        withContext(Dispatchers.IO) {
            fileDao.upsert(hiddenFile)
        }
    }
}
