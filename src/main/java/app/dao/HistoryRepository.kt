package app.dao

import app.entity.Bookmark
import app.hidden.HistoryDao
import app.logging.hasEnoughFreeSpace
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryRepository @Inject constructor(private val historyDao: HistoryDao) {

    suspend fun deleteHistory(url: String?) {
        if (historyDao.exists(url)) {
            historyDao.deleteByUrl(url)
        }
    }

    suspend fun clearHistory() {
        withContext(Dispatchers.IO) {
            historyDao.clear()
        }
    }

    suspend fun getAllHistory(): List<Bookmark> {
        return withContext(Dispatchers.IO) {
            historyDao.getAll()
        }
    }

    suspend fun findHistory(url: String?): Boolean {
        return withContext(Dispatchers.IO) {
            historyDao.exists(url)
        }
    }

    suspend fun addHistory(bookmark: Bookmark) {
        withContext(Dispatchers.IO) {
            if (!historyDao.exists(bookmark.url) && hasEnoughFreeSpace()) {
                historyDao.insert(bookmark)
            }
        }
    }

}
