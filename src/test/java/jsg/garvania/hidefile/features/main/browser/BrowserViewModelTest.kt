package jsg.garvania.hidefile.features.main.browser

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.dao.BookmarkRepository
import app.dao.FileDownloadRepository
import app.dao.FileRepository
import app.dao.HistoryRepository
import app.dao.TabWebRepository
import app.vault.model.FileDownload
import com.example.preference.AppPreferences
import files.HiddenFileManager
import files.HiddenFilesManager
import jsg.garvania.hidefile.common.di.DatabaseModule
import jsg.garvania.hidefile.data.remote.ApiServices
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

// The browser's view model over the real browser database: pages, tabs, bookmarks, history.
@RunWith(RobolectricTestRunner::class)
class BrowserViewModelTest {
    // Room's transactions run on the architecture components' static disk pool (4 threads), which
    // earlier tests' abandoned transactions can leave blocked: each test gets a fresh pool.
    init { androidx.arch.core.executor.ArchTaskExecutor.getInstance().setDelegate(androidx.arch.core.executor.DefaultTaskExecutor()) }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    private val db = DatabaseModule.INSTANCE
    private val browserDb = db.provideBrowserDatabase(app)
    private val folders = HiddenFilesManager(app, prefs)
    private val vm = BrowserViewModel(
        app, SavedStateHandle(),
        HistoryRepository(db.provideHistoryDao(browserDb)),
        BookmarkRepository(db.provideBookmarkDao(browserDb)),
        FileRepository(db.provideHiddenFileDao(db.provideHiddenFileDatabase(app))),
        folders, HiddenFileManager(app, folders),
        TabWebRepository(db.provideWebTabDao(browserDb)), prefs,
        FileDownloadRepository(db.provideFileDownloadDao(browserDb)),
        Retrofit.Builder().baseUrl("http://localhost/").build().create(ApiServices::class.java)
    )

    private fun waitUntil(check: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    @Test
    fun aVisitedPageIsRecordedInItsTabAndInHistory() {
        waitUntil { vm.tabsFlow.value.isNotEmpty() }
        vm.searchContent("https://example.com/")
        assertEquals(BrowserAction.Browse(vm.currentTab.fragmentTag, "https://example.com/"), vm.currentEvent)
        vm.updateWebTab("https://example.com/", "Example")
        assertEquals("https://example.com/", vm.currentTab.url)
        waitUntil { vm.historyFlow.value?.map { it.url } == listOf("https://example.com/") }
    }

    @Test
    fun aSecondTabOpensAndOneCloses() {
        waitUntil { vm.tabsFlow.value.size == 1 }
        vm.addNewTab()
        waitUntil { vm.tabsFlow.value.size == 2 }
        assertEquals(1, prefs.getWebTabIndexSelected2())
        assertEquals(BrowserAction.Home, vm.currentEvent)
        // The tab list hands back copies whose page captures are other arrays: still the tabs meant.
        vm.selectTab(vm.tabsFlow.value[0].copy(captureThumb = ByteArray(1)))
        assertEquals(0, prefs.getWebTabIndexSelected2())
        vm.closeTab(vm.tabsFlow.value[1].copy(captureThumb = ByteArray(1)))
        waitUntil { vm.tabsFlow.value.size == 1 }
        assertEquals(0, prefs.getWebTabIndexSelected2())
        assertEquals(listOf(true), vm.tabsFlow.value.map { it.isSelected })
    }

    @Test
    fun aBookmarkIsAddedOpenedAndRemoved() {
        waitUntil { vm.tabsFlow.value.isNotEmpty() }
        vm.saveBookmark("https://docs.example.com/", "Docs", null)
        waitUntil { vm.bookmarksFlow.value?.map { it.title } == listOf("Docs") }
        // Each reload starts from no list, so the wait sees the stored bookmarks, not the last list.
        vm.bookmarksFlow.value = null
        vm.loadBookmarks()
        waitUntil { vm.bookmarksFlow.value?.singleOrNull()?.url == "https://docs.example.com/" }
        vm.openUrl("https://docs.example.com/")
        assertEquals("https://docs.example.com/", (vm.currentEvent as BrowserAction.Browse).url)
        vm.deleteBookmark("https://docs.example.com/")
        waitUntil { vm.bookmarksFlow.value?.isEmpty() == true }
        vm.bookmarksFlow.value = null
        vm.loadBookmarks()
        waitUntil { vm.bookmarksFlow.value?.isEmpty() == true }
    }

    @Test
    fun historyDeletesOneEntryThenClears() {
        vm.addHistory("https://a.example/", "A")
        vm.addHistory("https://b.example/", "B")
        waitUntil { vm.historyFlow.value?.size == 2 }
        vm.deleteHistory(vm.historyFlow.value!!.first { it.url == "https://a.example/" })
        waitUntil { vm.historyFlow.value?.map { it.url } == listOf("https://b.example/") }
        vm.clearAllHistory()
        waitUntil { vm.historyFlow.value?.isEmpty() == true }
        vm.historyFlow.value = null
        vm.loadHistory()
        waitUntil { vm.historyFlow.value?.isEmpty() == true }
    }

    @Test
    fun aDeletedDownloadLeavesNoVaultRecordNorPendingCount() {
        work.forgetWorkManager()
        try {
            val files = FileRepository(db.provideHiddenFileDao(db.provideHiddenFileDatabase(app)))
            runBlocking { files.saveFile(VideoModel("v1", "v1", "/v1.mp4", "", "", null, 0L, false, VideoType, null).toRecord()) }
            // The model's own first load of the downloads comes before the list set here.
            waitUntil { vm.downloadsFlow.value != null }
            val task = FileDownload(1, "http://127.0.0.1/v1.mp4", "", "", null, 10, 5, "v1.mp4", 0, "", "v1", isM3uType = false, isComplete = false)
            vm.downloadsFlow.value = listOf(task)
            vm.videoCountFlow.value = 1
            vm.deleteDownload(task)
            waitUntil { vm.downloadsFlow.value?.isEmpty() == true }
            assertEquals(0, vm.videoCountFlow.value)
            assertNull(runBlocking { files.getFileById("v1") })
        } finally {
            work.forgetWorkManager()
        }
    }
}
