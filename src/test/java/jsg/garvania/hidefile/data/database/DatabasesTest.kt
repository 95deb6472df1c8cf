package jsg.garvania.hidefile.data.database

import android.app.Application
import app.dao.BookmarkRepository
import app.dao.FileDownloadRepository
import app.entity.Bookmark
import app.entity.HiddenFile
import app.entity.MediaFile
import app.entity.RemoteFile
import jsg.garvania.hidefile.common.di.DatabaseModule
import jsg.vaultcalculator.hidefile.domain.data.NoteType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Both databases opened as DatabaseModule opens them. FileRepository and HistoryRepository need
// app.logging.StorageUtils (not in the build yet), so those rows go through the DAOs they call.
@RunWith(RobolectricTestRunner::class)
class DatabasesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val module = DatabaseModule.INSTANCE

    private fun note(folderId: Int?) =
        HiddenFile("n1", "note", "/notes/n1", "/vault/n1", NoteType.typeId, 5L, null, folderId, null, null)

    @Test
    fun hiddenFileSavedListedMovedDeleted() = runBlocking {
        val dao = module.provideHiddenFileDao(module.provideHiddenFileDatabase(app))
        dao.insert(note(null))
        dao.insert(HiddenFile("p1", "photo", "/dcim/p1", "/vault/p1", 1, 9L, null, 3, null, null))

        val notes = dao.getByType(NoteType.typeId)
        assertEquals(listOf("n1"), notes.map { it.id })
        assertEquals(listOf("p1"), dao.getByType(1).filter { it.folderId == 3 }.map { it.id })

        dao.insert(note(3))
        assertEquals(3, dao.findById("n1")!!.folderId)
        assertEquals(1, dao.getByType(NoteType.typeId).size)

        dao.deleteById("n1")
        assertNull(dao.findById("n1"))
        assertEquals(1, dao.countHiddenItems())
    }

    @Test
    fun historyKeepsOneRowPerUrlAndBookmarksComeAndGo() = runBlocking {
        val db = module.provideBrowserDatabase(app)
        val history = module.provideHistoryDao(db)
        history.insert(Bookmark("https://example.org/", "Example", 1L))
        history.insert(Bookmark("https://example.org/", "Example", 2L))
        assertEquals(listOf(2L), history.getAll().map { it.timestamp })

        val bookmarks = BookmarkRepository(module.provideBookmarkDao(db))
        bookmarks.insertBookmark(MediaFile("https://docs.example.org/", "Docs"))
        assertTrue(bookmarks.isBookmarked("https://docs.example.org/"))
        assertEquals(listOf("Docs"), bookmarks.getAllBookmarks().map { it.title })
        bookmarks.deleteBookmark("https://docs.example.org/")
        assertFalse(bookmarks.isBookmarked("https://docs.example.org/"))
    }

    @Test
    fun downloadSavedUpdatedReadBack() = runBlocking {
        val downloads = FileDownloadRepository(module.provideFileDownloadDao(module.provideBrowserDatabase(app)))
        fun row(id: Long, size: Long?, complete: Int) =
            RemoteFile(id, "https://v/1.mp4", "https://v", "https://v/t.jpg", size, 60L, "1.mp4", "v", "h1", 1, complete)
        val id = downloads.saveDownload(row(0, null, 0))
        assertTrue(id > 0)

        downloads.removeDownload(row(id, 2048L, 1))
        val back = downloads.getDownload(id)!!
        assertEquals(2048L, back.fileSize)
        assertEquals(60L, back.duration)
        assertEquals(1, back.height)
        assertEquals(listOf(id), downloads.deleteAllDownloads().map { it.id })
    }
}
