package jsg.garvania.hidefile.features.main.browser

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.garvania.hidefile.dialog.ActionDialog
import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import app.garvania.hidefile.dialog.ConfirmDialog
import app.garvania.hidefile.dialog.DownloadDialog
import app.vault.model.FileDownload
import com.sun.net.httpserver.HttpServer
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType
import jsg.garvania.hidefile.features.main.browser.download.worker.Mp4VideoDownloadWorker
import jsg.garvania.hidefile.features.main.browser.history.WebHistoryFragment
import jsg.vaultcalculator.hidefile.features.main.browser.browser.BrowserFragment
import jsg.vaultcalculator.hidefile.features.main.browser.download.VideoDownloadFragment
import jsg.vaultcalculator.hidefile.features.main.browser.home.WebHomeFragment
import jsg.vaultcalculator.hidefile.features.main.browser.webtab.WebTabFragment
import kotlinx.coroutines.runBlocking
import mapper.toRemoteFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowWebView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** The private browser from its activity: pages and history, tabs, bookmarks, history list, downloads, saved images. */
@RunWith(RobolectricTestRunner::class)
class BrowserScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun waitUntil(check: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    private fun openBrowser(): BrowserActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BrowserActivity.start(caller)
        return Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    private val BrowserActivity.page: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.browser_feature_container)

    private val BrowserActivity.model: BrowserViewModel
        get() = ViewModelProvider(this)[BrowserViewModel::class.java]

    // The double-tap guard and WorkManager are kept across tests (whose clocks and apps start anew):
    // each test starts and leaves them fresh.
    @Before
    @After
    fun forgetEarlierTapsAndWork() {
        clicks.resetClickGuard()
        work.forgetWorkManager()
    }

    /** Taps past the app's double-tap guard, which drops a tap within 500 ms of the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    private fun Fragment.click(id: Int) = tap(requireView().findViewById(id))

    /** Types [text] into the screen's address bar and presses the keyboard's search key. */
    private fun Fragment.search(text: String) =
        requireView().findViewById<EditText>(R.id.inputTextSearch).run { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }

    private val Fragment.web: WebView get() = requireView().findViewById(R.id.webView)

    /** The page as the WebView reports it loaded: the tab and history learn its address. */
    private fun BrowserActivity.loaded(url: String): WebView {
        waitUntil { (page as? BrowserFragment)?.view != null && shadowOf(page!!.web).lastLoadedUrl == url }
        return page!!.web.also { shadowOf(it).webViewClient.doUpdateVisitedHistory(it, url, false) }
    }

    @Test
    fun anAddressTypedOnTheHomeLoadsInThePageAndGoesIntoHistory() {
        val browser = openBrowser()
        waitUntil { browser.model.tabsFlow.value.isNotEmpty() && browser.page is WebHomeFragment }
        val url = "http://127.0.0.1:8080/page.html"
        browser.page!!.search(url)
        browser.loaded(url)
        waitUntil { browser.model.historyFlow.value?.map { it.url } == listOf(url) }
    }

    @Test
    fun tabsOpenFromTheBarsSwitchAndClose() {
        val browser = openBrowser()
        waitUntil { browser.model.tabsFlow.value.size == 1 && browser.page is WebHomeFragment }
        fun tabList(count: Int): RecyclerView {
            browser.page!!.click(R.id.webTab)
            waitUntil { browser.page is WebTabFragment }
            return browser.page!!.requireView().findViewById<RecyclerView>(R.id.rvListTab).also { waitUntil { it.childCount == count } }
        }
        val first = "http://127.0.0.1:8080/first"
        browser.page!!.search(first)
        browser.loaded(first)
        // A new tab while a page is open, then back to the first tab from the new tab's home.
        tabList(1)
        browser.page!!.click(R.id.tvTitleBar)
        waitUntil { browser.model.tabsFlow.value.size == 2 && browser.page is WebHomeFragment }
        // Opened from the new tab's home, the list marks that tab as the current one.
        val rows = tabList(2)
        assertEquals(listOf(View.GONE, View.VISIBLE), (0 until 2).map { rows.getChildAt(it).findViewById<View>(R.id.viewSelected).visibility })
        tap(rows.getChildAt(0))
        browser.loaded(first)
        // The second tab's home, where a search term opens the search page.
        tap(tabList(2).getChildAt(1))
        waitUntil { browser.page is WebHomeFragment }
        browser.page!!.search("kittens")
        browser.loaded("https://www.google.com/search?q=kittens")
        tap(tabList(2).getChildAt(1).findViewById(R.id.btnClose))
        waitUntil { browser.model.tabsFlow.value.size == 1 }
    }

    // A phone-sized screen: the home's bars leave the bookmark grid the rest of it.
    @Test
    @Config(qualifiers = "h800dp")
    fun bookmarksAreAddedSeenRemovedAndOpened() {
        val browser = openBrowser()
        waitUntil { browser.model.tabsFlow.value.isNotEmpty() && browser.page is WebHomeFragment }
        val home = browser.page as WebHomeFragment
        val grid = home.requireView().findViewById<RecyclerView>(R.id.listBookMark)
        waitUntil { grid.childCount == 1 }
        tap(grid.getChildAt(0))
        waitUntil { home.childFragmentManager.findFragmentByTag(ActionDialog::class.java.name)?.view != null }
        val dialog = home.childFragmentManager.findFragmentByTag(ActionDialog::class.java.name)!!
        dialog.requireView().findViewById<EditText>(R.id.inputTitle).setText("Docs")
        dialog.requireView().findViewById<EditText>(R.id.inputUrl).setText("http://127.0.0.1:8080/docs")
        dialog.click(R.id.btnOK)
        waitUntil { browser.model.bookmarksFlow.value?.map { it.title } == listOf("Docs") }
        (1..4).forEach { browser.model.saveBookmark("http://127.0.0.1:8080/$it", "Page $it", null) }
        // Two rows of four: every bookmark and the add tile stand whole in the grid.
        waitUntil { grid.childCount == 6 }
        assertTrue((0 until 6).all { grid.getChildAt(it).bottom <= grid.height })

        // Removing one ends the remove mode: a tap on another opens its page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        grid.getChildAt(0).performLongClick()
        tap(grid.getChildAt(0).findViewById(R.id.ivRemove))
        waitUntil { browser.model.bookmarksFlow.value?.size == 4 && grid.childCount == 5 }
        tap(grid.getChildAt(0))
        browser.loaded(browser.model.bookmarksFlow.value!![0].url)
    }

    @Test
    fun historyDeletesOneEntryThenClears() {
        val browser = openBrowser()
        waitUntil { browser.model.tabsFlow.value.isNotEmpty() }
        browser.model.addHistory("http://127.0.0.1:8080/a", "A")
        waitUntil { browser.model.historyFlow.value?.size == 1 }
        browser.model.addHistory("http://127.0.0.1:8080/b", "B")
        waitUntil { browser.model.historyFlow.value?.size == 2 }
        // The home's menu opens the history.
        waitUntil { browser.page is WebHomeFragment }
        browser.page!!.click(R.id.webMenu)
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.btnHistory))
        waitUntil { browser.page is WebHistoryFragment }
        val screen = browser.page!!
        val list = screen.requireView().findViewById<RecyclerView>(R.id.listHistory)

        fun confirmRemove() {
            screen.click(R.id.btnRemoveHistory)
            waitUntil { screen.childFragmentManager.findFragmentByTag(ConfirmDeleteDialog::class.java.name)?.view != null }
            screen.childFragmentManager.findFragmentByTag(ConfirmDeleteDialog::class.java.name)!!.click(R.id.btnRemove)
        }

        screen.click(R.id.btnSelectHistory)
        waitUntil { list.childCount == 2 }
        tap(list.getChildAt(0))
        confirmRemove()
        waitUntil { browser.model.historyFlow.value?.map { it.url } == listOf("http://127.0.0.1:8080/a") }

        screen.click(R.id.btnSelectHistory)
        screen.click(R.id.btnSelectAll)
        confirmRemove()
        waitUntil { browser.model.historyFlow.value?.isEmpty() == true }
    }

    @Test
    fun twoVideosAndAnImageFromALocalPageGoIntoTheVault() {
        val videos = mapOf("/a.mp4" to ByteArray(64 * 1024) { (it % 251).toByte() }, "/b.mp4" to ByteArray(48 * 1024) { (it % 13).toByte() })
        val image = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // The first download of a.mp4 starts once the list shows, sends half and stops there until paused.
        val listed = CountDownLatch(1)
        val paused = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange ->
            val body = videos[exchange.requestURI.path] ?: image
            val range = exchange.requestHeaders.getFirst("Range")
            val from = range?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            val head = exchange.requestMethod == "HEAD"
            val stall = range == "bytes=0-" && exchange.requestURI.path == "/a.mp4"
            if (stall) listed.await()
            exchange.responseHeaders.set("Content-Length", "${body.size - from}")
            exchange.sendResponseHeaders(if (from > 0) 206 else 200, if (head) -1 else (body.size - from).toLong())
            exchange.responseBody.use { out ->
                if (!head) out.write(body, from, if (stall) body.size / 2 else body.size - from)
                if (stall) out.flush().also { paused.await() }
            }
        }
        server.start()
        onWifiWithFreeSpace()
        try {
            val site = "http://127.0.0.1:${server.address.port}"
            val browser = openBrowser()
            waitUntil { browser.model.tabsFlow.value.isNotEmpty() && browser.page is WebHomeFragment }
            browser.page!!.search("$site/videos.html")
            val web = browser.loaded("$site/videos.html")
            val page = browser.page!!
            // The page loads two videos; the download button offers them, sized by the server.
            videos.keys.forEach { shadowOf(web).webViewClient.onLoadResource(web, "$site$it") }
            page.click(R.id.btnDownloadVideo)
            waitUntil { page.childFragmentManager.findFragmentByTag(DownloadDialog::class.java.name)?.view != null }
            val dialog = page.childFragmentManager.findFragmentByTag(DownloadDialog::class.java.name)!!
            val links = dialog.requireView().findViewById<RecyclerView>(R.id.listVideoLink)
            waitUntil { links.childCount == 2 }
            (0 until 2).forEach { tap(links.getChildAt(it)) }
            dialog.click(R.id.btnDownload)
            waitUntil { page.childFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName)?.view != null }
            page.childFragmentManager.findFragmentByTag(ConfirmDialog::class.java.simpleName)!!.click(R.id.btnAccept)

            // The download list from the page's menu: a.mp4 shows its progress halfway, b.mp4 completes.
            page.click(R.id.webMenu)
            tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.btnDownload))
            waitUntil { browser.page is VideoDownloadFragment }
            val rows = browser.page!!.requireView().findViewById<RecyclerView>(R.id.rvDownload)
            fun row(name: String) = (0 until rows.childCount).map(rows::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.tvName).text == name }
            fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
            waitUntil { rows.childCount == 2 }
            listed.countDown()
            waitUntil { row("a.mp4")?.findViewById<ProgressBar>(R.id.lpiProcessing)?.progress == 50 && !row("a.mp4")!!.shown(R.id.tvPause) }
            // A completed row no longer reads "Loading".
            waitUntil { row("b.mp4")?.shown(R.id.lpiProcessing) == false && !row("b.mp4")!!.shown(R.id.tvPause) }

            // Pause a.mp4 halfway: it reads "Paused"; resumed, it fetches the rest and completes.
            tap(row("a.mp4")!!.findViewById(R.id.btn_pause))
            assertEquals("Paused", row("a.mp4")!!.findViewById<TextView>(R.id.tvPause).text.toString())
            waitUntil { WorkManager.getInstance(app).getWorkInfosByTag("DOWNLOAD_WORKER_TAG").get().none { it.state == WorkInfo.State.RUNNING } }
            paused.countDown()
            tap(row("a.mp4")!!.findViewById(R.id.btn_pause))
            waitUntil { browser.model.downloadsFlow.value?.map { it.isComplete } == listOf(true, true) && row("a.mp4")?.shown(R.id.lpiProcessing) == false }

            val files = (app as jsg.garvania.hidefile.App).getFileRepository()
            val saved = runBlocking { files.getFilesByType(VideoType) }.associate { it.id.substringAfter('_') to File(VideoModel.hiddenPathFor(it.id)).readBytes().toList() }
            assertEquals(videos.mapKeys { it.key.drop(1) }.mapValues { it.value.toList() }, saved)

            // An image long-pressed on the page is saved into the photo vault.
            browser.page!!.click(R.id.btnBack)
            waitUntil { browser.page is BrowserFragment }
            shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "$site/i.png"))
            shadowOf(web).onLongClickListener.onLongClick(web)
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnDownload).performClick()
            waitUntil { runBlocking { files.getFilesByType(PhotoType) }.singleOrNull()?.let { File(it.hiddenPath).length() > 0 } == true }
        } finally {
            listed.countDown()
            paused.countDown()
            server.stop(0)
            (server.executor as ExecutorService).shutdownNow()
        }
    }

    private fun onWifiWithFreeSpace() {
        // The vault takes a file only with free space on the device.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        // The downloads wait for a validated network, as WorkManager checks it; on Wi-Fi nothing asks first.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun aResumedDownloadThatTheServerSendsWholeIsSavedOnce() {
        val body = ByteArray(32 * 1024) { (it % 251).toByte() }
        // The server ignores the Range asked for and answers with the whole file.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        onWifiWithFreeSpace()
        try {
            val vault = app as jsg.garvania.hidefile.App
            // Half the file came before the download was paused.
            val file = File(VideoModel.getDownloadFilePath("resumed"))
            file.parentFile!!.mkdirs()
            file.writeBytes(body.copyOf(body.size / 2))
            val url = "http://127.0.0.1:${server.address.port}/r.mp4"
            runBlocking { vault.getFileDownloadRepository().saveDownload(FileDownload(7, url, "", "", null, body.size.toLong(), 0, "r.mp4", 0, "", "resumed", isM3uType = false, isComplete = false).toRemoteFile()) }
            Mp4VideoDownloadWorker.enqueue(app, 7)
            waitUntil { runBlocking { vault.getFileRepository().getFileById("resumed") } != null }
            assertArrayEquals(body, file.readBytes())
        } finally {
            server.stop(0)
        }
    }
}
