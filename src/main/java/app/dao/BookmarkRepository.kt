package app.dao

import app.entity.MediaFile
import dao.BookmarkDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkRepository @Inject constructor(private val bookmarkDao: BookmarkDao) {

    suspend fun insertBookmark(bookmark: MediaFile) = withContext(Dispatchers.IO) {
        bookmarkDao.insert(bookmark)
    }

    suspend fun deleteBookmark(url: String) = withContext(Dispatchers.IO) {
        bookmarkDao.deleteByUrl(url)
    }

    suspend fun getAllBookmarks(): List<MediaFile> = withContext(Dispatchers.IO) {
        bookmarkDao.getAll()
    }

    suspend fun isBookmarked(url: String): Boolean = withContext(Dispatchers.IO) {
        bookmarkDao.existsByUrl(url)
    }
}
