package app.dao

import app.entity.Section
import app.hidden.FolderDao
import app.logging.hasEnoughFreeSpace
import jsg.garvania.hidefile.domain.data.FileType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderRepository @Inject constructor(private val folderDao: FolderDao) {

    suspend fun insertFolder(section: Section) {
        withContext(Dispatchers.IO) {
            if (hasEnoughFreeSpace()) {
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
            folderDao.getFoldersByType(type.value)
        }
    }

    suspend fun updateFolder(section: Section) {
        withContext(Dispatchers.IO) {
            folderDao.update(section)
        }
    }

}
