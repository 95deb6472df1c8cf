/*
 * Wraps HistoryDao for Bookmark rows, using url as the key for lookup, removal and duplicate
 * checks, and runs four of its five methods on Dispatchers.IO.
 */
package app.dao

import app.entity.Bookmark
import app.hidden.HistoryDao
import app.logging.StorageUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryRepository @Inject constructor(private val historyDao: HistoryDao) {

    /**
     * Runs in the caller's context, and the existence check and the delete are two separate DAO
     * calls, so an unknown url does nothing.
     */
    suspend fun deleteHistory(url: String?) {
        if (historyDao.existsByUrl(url)) {
            historyDao.deleteByUrl(url)
        }
    }

    suspend fun deleteAllHistory() {
        withContext(Dispatchers.IO) {
            historyDao.deleteAll()
        }
    }

    suspend fun getAllHistory(): List<Bookmark> {
        return withContext(Dispatchers.IO) {
            historyDao.getAll()
        }
    }

    suspend fun findHistory(url: String?): Boolean {
        return withContext(Dispatchers.IO) {
            historyDao.existsByUrl(url)
        }
    }

    suspend fun addHistory(bookmark: Bookmark) {
        withContext(Dispatchers.IO) {
            // A bookmark whose url already exists is dropped silently, as is any insert when the
            // 1048576-byte free-space check fails.
            if (!historyDao.existsByUrl(bookmark.url) && StorageUtils.hasEnoughFreeSpace(1048576)) {
                historyDao.insert(bookmark)
            }
        }
    }

}
