package app.dao

import app.entity.Attachment
import app.hidden.TabWebDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TabWebRepository @Inject constructor(private val tabWebDao: TabWebDao) {

    suspend fun deleteTabWeb(id: Int) {
        if (tabWebDao.exists(id)) {
            tabWebDao.deleteById(id)
        }
    }

    suspend fun clearTabWebs() {
        withContext(Dispatchers.IO) {
            tabWebDao.clear()
        }
    }

    suspend fun getAllTabWebs(): List<Attachment> {
        return withContext(Dispatchers.IO) {
            tabWebDao.all
        }
    }

    // Returns the result reported by the DAO insert
    suspend fun insertTabWeb(attachment: Attachment) =
        withContext(Dispatchers.IO) {
            tabWebDao.insert(attachment)
        }

    suspend fun updateTabWeb(attachment: Attachment) {
        withContext(Dispatchers.IO) {
            tabWebDao.update(attachment)
        }
    }
}
