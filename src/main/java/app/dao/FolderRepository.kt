/*
 * Wraps HiddenFolderDao so that each folder insert, delete, lookup and update runs on
 * Dispatchers.IO inside a suspend function. Callers await these from coroutines, and the class
 * holds no state beyond the injected DAO.
 */
package app.dao

import app.entity.Section
import app.hidden.HiddenFolderDao
import app.logging.StorageUtils
import jsg.vaultcalculator.hidefile.domain.data.FileType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderRepository @Inject constructor(private val folderDao: HiddenFolderDao) {

    suspend fun insertFolder(section: Section) {
        withContext(Dispatchers.IO) {
            // The insert is skipped, with no signal to the caller, when the free-space check for
            // 1048576 bytes fails.
            if (StorageUtils.hasEnoughFreeSpace(1048576)) {
                folderDao.insert(section)
            }
        }
    }

    suspend fun deleteFolder(id: Int) {
        withContext(Dispatchers.IO) {
            folderDao.deleteById(id)
        }
    }

    suspend fun getFoldersByType(type: FileType): List<Section> {
        return withContext(Dispatchers.IO) {
            // The DAO is queried by the type's typeId value, not by the FileType itself.
            folderDao.getByType(type.typeId)
        }
    }

    suspend fun updateFolder(section: Section) {
        withContext(Dispatchers.IO) {
            folderDao.update(section)
        }
    }

}
