/*
 * Wraps TaskDao for Attachment rows, exposing delete, bulk delete, list, insert and update as
 * suspend functions. All of them except deleteTabWeb switch to Dispatchers.IO.
 */
package app.dao

import app.entity.Attachment
import app.hidden.TaskDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TabWebRepository @Inject constructor(private val tabWebDao: TaskDao) {

    suspend fun deleteTabWeb(id: Int) {
        // Deletes only when getById finds a row, so an unknown id does nothing, and both calls run
        // in the caller's context.
        if (tabWebDao.getById(id) != null) {
            tabWebDao.deleteById(id)
        }
    }

    suspend fun deleteAllTabWebs() {
        withContext(Dispatchers.IO) {
            tabWebDao.deleteAll()
        }
    }

    suspend fun getAllTabWebs(): List<Attachment> {
        return withContext(Dispatchers.IO) {
            tabWebDao.getAll()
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
