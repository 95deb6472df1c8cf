package jsg.garvania.hidefile.features.main.browser

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.garvania.hidefile.dialog.ActionDialog
import app.garvania.hidefile.dialog.ConfirmDeleteDialog
import com.sun.net.httpserver.HttpServer
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType
import jsg.garvania.hidefile.features.main.browser.history.WebHistoryFragment
import jsg.vaultcalculator.hidefile.features.main.browser.browser.BrowserFragment
import jsg.vaultcalculator.hidefile.features.main.browser.home.WebHomeFragment
import jsg.vaultcalculator.hidefile.features.main.browser.webtab.WebTabFragment
import kotlinx.coroutines.runBlocking
import model.VideoLinkItem
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/** The private browser from its activity: pages and history, tabs, bookmarks, history list, downloads. */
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

    @Test
    fun anAddressLoadsInThePageAndGoesIntoHistory() {
        val browser = openBrowser()
        waitUntil { browser.model.tabsFlow.value.isNotEmpty() && browser.page is WebHomeFragment }
        val url = "http://127.0.0.1:8080/page.html"
        browser.model.searchContent(url)
        waitUntil { browser.page is BrowserFragment }
        val web = browser.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, url, false)
        waitUntil { browser.model.historyFlow.value?.map { it.url } == listOf(url) }
    }

    @Test
    fun aSecondTabOpensIsListedAndCloses() {
        val browser = openBrowser()
        waitUntil { browser.model.tabsFlow.value.size == 1 }
        browser.model.dispatch(BrowserAction.WebTab)
        waitUntil { browser.page is WebTabFragment }
        browser.page!!.click(R.id.tvTitleBar)
        waitUntil { browser.model.tabsFlow.value.size == 2 && browser.page is WebHomeFragment }
        browser.model.dispatch(BrowserAction.WebTab)
        waitUntil { browser.page is WebTabFragment }
        val list = browser.page!!.requireView().findViewById<RecyclerView>(R.id.rvListTab)
        waitUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }
        tap(list.getChildAt(1).findViewById(R.id.btnClose))
        waitUntil { browser.model.tabsFlow.value.size == 1 }
    }

    @Test
    fun aBookmarkIsAddedOpenedAndRemoved() {
        val browser = openBrowser()
        waitUntil { browser.model.tabsFlow.value.isNotEmpty() && browser.page is WebHomeFragment }
        val home = browser.page as WebHomeFragment
        home.addBookMark()
        waitUntil { home.childFragmentManager.findFragmentByTag(ActionDialog::class.java.name)?.view != null }
        val dialog = home.childFragmentManager.findFragmentByTag(ActionDialog::class.java.name)!!
        val url = "http://127.0.0.1:8080/docs"
        dialog.requireView().findViewById<EditText>(R.id.inputTitle).setText("Docs")
        dialog.requireView().findViewById<EditText>(R.id.inputUrl).setText(url)
        dialog.click(R.id.btnOK)
        waitUntil { browser.model.bookmarksFlow.value?.map { it.title } == listOf("Docs") }

        home.openBookMark(url)
        waitUntil { browser.page is BrowserFragment }
        assertEquals(url, shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        home.removeBookMark(url)
        waitUntil { browser.model.bookmarksFlow.value?.isEmpty() == true }
    }

    @Test
    fun historyDeletesOneEntryThenClears() {
        val browser = openBrowser()
        waitUntil { browser.model.tabsFlow.value.isNotEmpty() }
        browser.model.addHistory("http://127.0.0.1:8080/a", "A")
        waitUntil { browser.model.historyFlow.value?.size == 1 }
        browser.model.addHistory("http://127.0.0.1:8080/b", "B")
        waitUntil { browser.model.historyFlow.value?.size == 2 }
        browser.model.dispatch(BrowserAction.History)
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
    fun aVideoFromAPageDownloadsIntoTheVault() {
        val video = ByteArray(64 * 1024) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v.mp4") { exchange ->
            exchange.sendResponseHeaders(200, video.size.toLong())
            exchange.responseBody.use { it.write(video) }
        }
        server.start()
        // The vault takes a file only with free space on the device.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        // The download waits for a validated network, as WorkManager checks it.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        try {
            val url = "http://127.0.0.1:${server.address.port}/v.mp4"
            val browser = openBrowser()
            waitUntil { browser.model.tabsFlow.value.isNotEmpty() }
            browser.model.saveMediaList("http://127.0.0.1:${server.address.port}/", listOf(VideoLinkItem(url, url, "v.mp4", video.size.toLong(), url, true)))

            val files = (app as jsg.garvania.hidefile.App).getFileRepository()
            waitUntil { runBlocking { files.getFilesByType(VideoType) }.size == 1 }
            val row = runBlocking { files.getFilesByType(VideoType) }.single()
            assertEquals(video.toList(), File(VideoModel.hiddenPathFor(row.id)).readBytes().toList())
            waitUntil { browser.model.downloadsFlow.value?.singleOrNull()?.isComplete == true }
        } finally {
            server.stop(0)
        }
    }
}
