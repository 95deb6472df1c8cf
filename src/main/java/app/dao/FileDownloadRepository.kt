/*
 * Wraps an injected FolderDao so callers can load, save, update and delete download records,
 * identified by a Long id or a RemoteFile. Most methods run the DAO call inside
 * withContext(Dispatchers.IO) and return its result unchanged.
 */
package app.dao

import app.entity.RemoteFile
import app.hidden.FolderDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FileDownloadRepository @Inject constructor(private val fileDownloadDao: FolderDao)
{
    /**
     * Unlike the other methods, this one calls the DAO on the caller's dispatcher, with no
     * withContext switch.
     */
    suspend fun deleteDownload(id: Long)
    {
        fileDownloadDao.deleteFolderById(id)
    }

    suspend fun getDownload(id: Long) = withContext(Dispatchers.IO) {
        fileDownloadDao.findFolderById(id)
    }

    suspend fun deleteAllDownloads() = withContext(Dispatchers.IO) {
        fileDownloadDao.getAllFolders()
    }

    suspend fun saveDownload(remoteFile: RemoteFile) = withContext(Dispatchers.IO){
        fileDownloadDao.insertFolder(remoteFile)
    }

    suspend fun removeDownload(remoteFile: RemoteFile) {
        withContext(Dispatchers.IO){
            fileDownloadDao.updateFolder(remoteFile)
        }
    }

}
