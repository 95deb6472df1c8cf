/*
 * Runs an in-app browser's state: the open tabs, history, bookmarks, detected videos and the
 * download list live in state flows that screens observe, and each change is also written through
 * the injected repositories. Screens call its methods. It answers with one-off events on
 * browserEvents, addressed to a page fragment by its tag, and on actionChannel for the surrounding
 * UI, and with navigation actions through dispatchEvent. The selected tab is kept only as an index
 * in appPreferences, so every rebuild of tabsFlow must leave that index inside the new list. Video
 * detection starts in setMediaList and ends by filling videoLinksFlow. saveMediaList then queues
 * workers, and the init collector folds their WorkManager results back into downloadsFlow.
 */
package jsg.garvania.hidefile.features.main.browser

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import event.Event
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.base.BaseViewModel2
import com.example.preference.AppPreferences
import app.dao.BookmarkRepository
import app.dao.FileDownloadRepository
import app.dao.FileRepository
import app.dao.HistoryRepository
import app.dao.TabWebRepository
import app.entity.Attachment
import app.entity.RemoteFile
import extensions.ViewExt
import app.viewutil.baseUrl
import files.HiddenFileManager
import files.HiddenFilesManager
import files.saveImage
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.data.remote.ApiServices
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.features.main.browser.download.worker.VideoDownloadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.DateUtils.INSTANCE as DateUtils
import app.logging.DebugLog
import logging.toCompressFormat
import logging.toJpegBytes
import mapper.toAttachment
import mapper.toBookmarkModel
import mapper.toDownloadTask
import mapper.toHistoryModel
import mapper.toHistoryModelSource
import mapper.toMediaFile
import mapper.toWebTabItem
import model.BookmarkModel
import app.vault.model.FileDownload as DownloadTask
import app.vault.model.HistoryModel
import model.VideoLinkItem
import app.vault.model.TabWeb as WebTabItem
import org.apache.commons.io.FilenameUtils.getExtension
import parser.findTagLines
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject

/**
 * Built by injection. The Application is kept for WorkManager and string resources, and handle is
 * only passed on to BaseViewModel2.
 */
class BrowserViewModel @Inject constructor(
    @SuppressLint("StaticFieldLeak") private val app: Application,
    private val handle: SavedStateHandle,
    private val historyDbRepository: HistoryRepository,
    private val bookMarkDbRepository: BookmarkRepository,
    private val fileDbRepository: FileRepository,
    private val folderStorageRepository: HiddenFilesManager,
    private val fileStorageRepository: HiddenFileManager,
    private val webTabDbRepository: TabWebRepository,
    private val appPreferences: AppPreferences,
    private val fileDownloadRepository: FileDownloadRepository,
    private val apiServices: ApiServices
) : BaseViewModel2(handle, app) {

    /**
     * The home page snapshot used as the thumbnail of any tab that has none. It stays null until
     * setHomeCapture runs, so tabs built before then get a null thumbnail, which setHomeCapture
     * fills in later.
     */
    var homeCapture: Bitmap? = null
        private set

    /**
     * Both shared flows use the default settings: no replay and no buffer. An event emitted while
     * nothing collects is dropped, and emit waits for collectors that are slow.
     */
    val browserEvents = MutableSharedFlow<BrowserEvent>()
    val actionChannel = MutableSharedFlow<BrowserUiEvent>()

    /**
     * Backing flags for the public getters further down (searchVisible, menuVisible, fullscreen,
     * isDownloadingState, isEditingState, isHomeVisibleState). Those getters return these same
     * mutable flows, so callers can write them as well.
     */
    private val isVisible = MutableStateFlow(false)
    private val isMenuOpen = MutableStateFlow(false)
    private val isFullScreen = MutableStateFlow(false)
    private val isDownloading = MutableStateFlow(false)
    private val isEditing = MutableStateFlow(false)
    private val isHomeVisible = MutableStateFlow(true)

    /**
     * Holds the bookmark models loaded by loadBookmarks. Each change is published to bookmarkItems
     * as a toList() copy, so collectors never share this mutable list.
     */
    private val historyItems: MutableList<BookmarkModel> = mutableListOf()
    private val bookmarkItems: MutableStateFlow<List<BookmarkModel>?> = MutableStateFlow(null)
    /**
     * The in-memory history, kept in insertion order, so the most recent visit is last.
     * historyFlow carries all of it, filteredHistoryFlow carries the filterHistory result, and
     * both stay null until the first load.
     */
    private val historyList: MutableList<HistoryModel> = mutableListOf()
    val historyFlow: MutableStateFlow<List<HistoryModel>?> = MutableStateFlow(null)
    val filteredHistoryFlow: MutableStateFlow<List<HistoryModel>?> = MutableStateFlow(null)
    /**
     * Some methods change tab items in place (setHomeCapture, resetCurrentTab, addTag,
     * updateWebTab), and that alone does not make the flow emit. The others copy each item and
     * assign a new list.
     */
    val tabsFlow: MutableStateFlow<List<WebTabItem>> = MutableStateFlow(ArrayList())
    val tabCountFlow: MutableStateFlow<Int> = MutableStateFlow(1)
    /**
     * Fragment tags of tab pages that have been created, added through addTag. Closing or
     * resetting a tab removes its tag here and asks the UI to delete fragments with that tag.
     */
    val tags: MutableList<String> = ArrayList()

    /**
     * Null until loadDownloadTasks first finishes.
     */
    val downloadsFlow: MutableStateFlow<List<DownloadTask>?> = MutableStateFlow(null)
    /**
     * Null means detection is still running, and an empty list means nothing was found.
     * videoCountFlow counts the downloads that are not complete.
     */
    val videoLinksFlow: MutableStateFlow<List<VideoLinkItem>?> = MutableStateFlow(null)
    val videoCountFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    init {
        // Loads the stored tabs. If there are none, it inserts one and reads the table back so the
        // new tab comes from its stored row.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val listAttachmentTab = webTabDbRepository.getAllTabWebs()
            val listTabModel =
                listAttachmentTab.map { it.toWebTabItem() }.toMutableList()
            if (listTabModel.isEmpty()) {
                val newTab = newTabAttachment()
                webTabDbRepository.insertTabWeb(newTab)
                listTabModel.add(webTabDbRepository.getAllTabWebs().first().toWebTabItem())
            }
            listTabModel.forEach {
                if (it.captureThumb == null) {
                    it.title = appContext.getString(R.string.browser_title_new_tab)
                    it.captureThumb = homeCapture?.toJpegBytes()
                }
            }
            tabsFlow.value =
                listTabModel.toList()
            tabCountFlow.value = listTabModel.size
            // Restores the stored tab's page: Home when it has no url, Browse otherwise.
            // currentTab needs the stored index to fall inside the list just published.
            selectTab(currentTab)
        }
        // Starts its own coroutine, so it runs alongside the collector below rather than before
        // it.
        loadDownloadTasks()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Download workers carry a shared tag. Each WorkInfo is inspected: a running one's
            // progress, a finished one's result.
            WorkManager.getInstance(app).getWorkInfosByTagFlow("DOWNLOAD_WORKER_TAG").collect { workInfos ->
                println("WORK_CALLBACK WorkginInfos: $workInfos")
                for (info in workInfos) {
                    // The task id is the first tag that parses as a Long. For example, tags
                    // {"DOWNLOAD_WORKER_TAG", "42"} give "42".
                    val id = info.tags.firstOrNull { it.toLongOrNull() != null }
                    // The bytes a running download has copied go onto its row (unless paused since),
                    // and the list redraws that row.
                    val copied = info.progress.keyValueMap[VideoDownloadWorker.DOWNLOAD_CURRENT_SIZE] as? Long
                    val running = downloadsFlow.value?.firstOrNull { it.id.toString() == id && it.isDownloading }
                    if (copied != null && running != null && info.state == WorkInfo.State.RUNNING) {
                        running.currentSize = copied
                        running.isLoading = false
                        browserEvents.emit(BrowserEvent.ScrollToDownload(running.id))
                    }
                    // The SUCCESS and FAIL flags are read with a default of false. Finished work
                    // whose output sets neither, such as cancelled work, leaves the list
                    // unchanged.
                    if (info.state.isFinished) {
                        println("WORK_CALLBACK WorkginInfos")
                        if (id != null && info.outputData.getBoolean("SUCCESS", false)) {
                            // loadDownloadTasks only launches a coroutine, so the next line reads
                            // whatever downloadsFlow holds at this moment.
                            if (downloadsFlow.value.isNullOrEmpty()) loadDownloadTasks()
                            val list = downloadsFlow.value?.toMutableList()
                            list?.firstOrNull { it.id.toString() == id }?.let { downTask ->
                                val index = list.indexOf(downTask)
                                // A copy replaces the task at the same index, so order is kept and
                                // the new list holds a changed element. For example, [a, b, c]
                                // with b finished becomes [a, b', c].
                                val downloadTask = downTask.copy(
                                    isDownloading = false,
                                    isLoading = false,
                                    isComplete = true,
                                )
                                list.remove(downTask)
                                list.add(index, downloadTask)
                                downloadsFlow.value = list.toList()
                                videoCountFlow.value =
                                    downloadsFlow.value?.filter { !it.isComplete }?.size ?: -1
                            }
                        }
                        // A failed task leaves the list only when its hidden file no longer
                        // exists. A failed download whose file is still on disk keeps its row.
                        if (id != null && info.outputData.getBoolean("FAIL", false)) {
                            val list = downloadsFlow.value?.toMutableList()
                            list?.firstOrNull { it.id.toString() == id }?.let { downTask ->
                                if (!File(VideoModel.hiddenPathFor(downTask.fileHiddenID)).exists()) {
                                    list.remove(downTask)
                                    // The database delete runs in its own coroutine, so the
                                    // collector does not wait for it.
                                    viewModelScope.launch(Dispatchers.IO) {
                                        fileDownloadRepository.deleteDownload(downTask.id)
                                    }
                                    downloadsFlow.value = list.toList()

                                    videoCountFlow.value =
                                        downloadsFlow.value?.filter { !it.isComplete }?.size ?: -1
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Moves an existing entry to the end with a fresh timestamp by deleting it and adding it
     * again, both in the database and in memory. If no in-memory entry has the url, nothing is
     * changed.
     */
    private fun refreshHistoryItem(url: String) {
        val entry = historyList.find { it.url == url } ?: return
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            historyDbRepository.deleteHistory(entry.url)
            historyList.remove(entry)
            entry.timestamp = DateUtils.currentTimeMillis()
            historyDbRepository.addHistory(entry.toHistoryModelSource())
            historyList.add(entry)
            historyFlow.value = historyList.toList()
            filteredHistoryFlow.value = historyList.toList()
        }
    }

    /**
     * The new-tab title string goes into the mimeType field, while preview, data and name stay
     * null.
     */
    private fun newTabAttachment(): Attachment = Attachment(
        preview = null, mimeType = app.getString(R.string.browser_title_new_tab), data = null, name = null
    )


    val fullscreen: MutableStateFlow<Boolean>
        get() = isFullScreen
    val isEditingState: MutableStateFlow<Boolean>
        get() = isEditing
    /**
     * Looks up the index stored in appPreferences each time it is read, and throws if that index
     * is outside tabsFlow, for example when the list is empty.
     */
    val currentTab
        get(): WebTabItem =
            tabsFlow.value[appPreferences.getWebTabIndexSelected2()]
    val isHomeVisibleState: MutableStateFlow<Boolean>
        get() = isHomeVisible
    val menuVisible: MutableStateFlow<Boolean>
        get() = isMenuOpen
    val isDownloadingState: MutableStateFlow<Boolean>
        get() = isDownloading
    val searchVisible: MutableStateFlow<Boolean>
        get() = isVisible
    val bookmarksFlow: MutableStateFlow<List<BookmarkModel>?>
        get() = bookmarkItems

    override fun loadData() {
        // Reloading only dispatches a Back action.
        dispatchEvent(BrowserAction.Back)
    }

    fun popBrowserTab() {
        // Each of these helpers sends one event addressed to the current tab's fragment tag, and
        // that fragment acts on it.
        viewModelScope.launch { browserEvents.emit(BrowserEvent.GoBack(currentTab.fragmentTag)) }
    }

    fun saveTabs() {
        viewModelScope.launch { browserEvents.emit(BrowserEvent.CaptureBitmap(currentTab.fragmentTag)) }
    }

    fun loadSearchResults() {
        // Only asks the current page to pause its video. No results are loaded here.
        viewModelScope.launch { browserEvents.emit(BrowserEvent.PauseVideo(currentTab.fragmentTag)) }
    }

    fun searchContent(contentSearch: String) {
        val fragmentTag = currentTab.fragmentTag
        // Browse is dispatched every time, carrying the query together with the tab's fragment
        // tag.
        dispatchEvent(BrowserAction.Browse(fragmentTag, contentSearch))
        // Only an already created fragment can receive the search directly
        if (tags.contains(fragmentTag)) {
            viewModelScope.launch {
                browserEvents.emit(BrowserEvent.UrlInput(fragmentTag, contentSearch))
            }
        }
    }

    fun setMenuState(state: Boolean) {
        // Only emits SelectedSearchBar. isMenuOpen is not changed.
        viewModelScope.launch { actionChannel.emit(BrowserUiEvent.SelectedSearchBar(state)) }
    }

    fun setBookmarkState(state: Boolean) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Emits select-all for history, then the two button events below. Neither helper
            // changes isEditing or isFullScreen.
            actionChannel.emit(BrowserUiEvent.SelectAllHistory(state))
            setEditingState(state)
            setFullScreenState(state)
        }
    }

    fun setFullScreenState(state: Boolean) {
        // Despite the name, it emits UpdateButtonRemoveHistory and leaves fullscreen untouched.
        viewModelScope.launch { actionChannel.emit(BrowserUiEvent.UpdateButtonRemoveHistory(state)) }
    }

    fun clearHistory() {
        // Only clears the search field in the UI. Deleting the stored history is done by
        // clearAllHistory.
        viewModelScope.launch(Dispatchers.IO) { actionChannel.emit(BrowserUiEvent.ClearSearch) }
    }

    fun setEditingState(visible: Boolean) {
        viewModelScope.launch { actionChannel.emit(BrowserUiEvent.UpdateButtonSelectAll(visible)) }
    }

    fun loadHistory() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val list =
                historyDbRepository.getAllHistory().map { historyDB -> historyDB.toHistoryModel() }
            // Replaces the whole in-memory list, so entries added before the load finishes are
            // dropped.
            historyList.clear()
            historyList.addAll(list)
            historyFlow.value = historyList.toList()
            filteredHistoryFlow.value = historyList.toList()
        }
    }

    fun loadBookmarks() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val list =
                bookMarkDbRepository.getAllBookmarks()
            historyItems.clear()
            historyItems.addAll(list.map { it.toBookmarkModel() })
            bookmarkItems.value = historyItems.toList()
        }
    }

    fun deleteBookmark(url: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            bookMarkDbRepository.deleteBookmark(url)
            // Removes every in-memory bookmark with that url, not just the first.
            historyItems.removeAll(historyItems.filter { it.url == url })
            bookmarkItems.value = historyItems.toList()
        }
    }

    fun deleteHistory(historyModel: HistoryModel) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            historyDbRepository.deleteHistory(historyModel.url)
            // Removes by equals, and only historyFlow is republished. filteredHistoryFlow keeps
            // its last value until the next load or filter.
            historyList.remove(historyModel)
            historyFlow.value = historyList.toList()
            isVisible.value = false
        }
    }

    fun clearAllHistory() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            setEditingState(false)
            // Clears the stored rows and both in-memory views, then hides the search.
            historyDbRepository.deleteAllHistory()
            historyFlow.value = ArrayList()
            historyList.clear()
            isVisible.value = false
        }
    }

    private fun persistHistoryItem(item: HistoryModel) {

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            historyDbRepository.addHistory(item.toHistoryModelSource())
            // Appends at the end, which keeps the most recent visit last, the same as
            // refreshHistoryItem.
            historyList.add(item)
            historyFlow.value = historyList.toList()
            filteredHistoryFlow.value = historyList.toList()
        }
    }

    fun setHomeCapture(homeCapture: Bitmap) {
        this.homeCapture = homeCapture
        // Fills in only tabs that still have no thumbnail. The items change in place, so tabsFlow
        // does not emit.
        tabsFlow.value.forEach {
            if (it.captureThumb == null) {
                it.title = appContext.getString(R.string.browser_title_new_tab)
                it.captureThumb = this.homeCapture?.toJpegBytes()
            }
        }
    }

    fun filterHistory(key: String) {
        // A case-insensitive substring match on the title. For example, "news" matches "Daily
        // NEWS", and an empty key matches every entry.
        val list = historyList.filter { it.title.contains(key, ignoreCase = true) }
        filteredHistoryFlow.value = list
    }

    fun saveBookmark(url: String, title: String, icon: Bitmap?) {

        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 100 has no effect. A null icon leaves an empty byte
        // array.
        icon?.compress(Bitmap.CompressFormat.PNG, 100, baos)

        val byteArray = baos.toByteArray()
        val item = BookmarkModel(url, title, byteArray)
        viewModelScope.launch(exceptionHandler) {
            bookMarkDbRepository.insertBookmark(item.toMediaFile())
            historyItems.add(item)
            bookmarkItems.value = historyItems.toList()
        }

    }

    fun selectTab(tabWeb: WebTabItem) {


        // Found by id: the list holds copies whose byte arrays differ from the tapped item's. The
        // lookup by id below throws if no tab has that id.
        appPreferences.setWebTabIndexSelected(
            tabsFlow.value.indexOfFirst { it.id == tabWeb.id }
        )
        // Home for a tab without a url, Browse otherwise. Browse carries the argument's url and
        // reads currentTab, which is the found tab once the index has been written above.
        tabsFlow.value.first { it.id == tabWeb.id }.let {
            if (it.url == null) dispatchEvent(BrowserAction.Home) else dispatchEvent(
                BrowserAction.Browse(currentTab.fragmentTag, tabWeb.url!!)
            )
        }
    }

    fun processM3uLinks(hostUrl: String, listLink: List<String>) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            VideoDownloadStarter(listLink, hostUrl, fileDownloadRepository, apiServices)
        }
    }

    /**
     * Turns the current tab back into a blank new tab in place. The fragment tag is read first
     * because the apply block blanks it.
     */
    fun resetCurrentTab() {
        val fragmentTag = currentTab.fragmentTag
        (currentTab).apply {
            captureThumb = homeCapture?.toJpegBytes()
            url = null
            title = app.getString(R.string.browser_title_new_tab)
            icon = null
            this.fragmentTag = ""
        }
        tags.remove(fragmentTag)
        viewModelScope.launch(exceptionHandler) {
            (currentTab).apply {
                // The saved row gets a null thumbnail. A later setHomeCapture fills tabs whose
                // thumbnail is null.
                captureThumb = null
            }
            webTabDbRepository.updateTabWeb(currentTab.toAttachment())
            dispatchEvent(BrowserAction.Home)
            // The page fragment that belonged to the old tag is deleted by the UI.
            actionChannel.emit(
                BrowserUiEvent.DeleteFragmentsByTag(listOf(fragmentTag))
            )
        }
    }

    /**
     * Registers a page fragment once it exists and binds it to the selected tab, which is what
     * makes searchContent send UrlInput to it.
     */
    fun addTag(tag: String) {
        tags.add(tag)
        currentTab.fragmentTag = tag
    }

    fun addHistory(url: String, title: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            isMenuOpen.value = false
            // A url already in the database is moved to the end of the list with a new time. Any
            // other url is stored as a new entry stamped with the current time.
            if (historyDbRepository.findHistory(url)) refreshHistoryItem(url) else persistHistoryItem(
                HistoryModel(
                    url,
                    title,
                    DateUtils.currentTimeMillis(),
                    false
                )
            )
        }
    }

    private suspend fun collectM3uLinks(
        listVideoLinkFiltered: MutableList<VideoLinkItem>,
        baseUrl: String,
        m3uLink: String,
    ) {
        // Items are added only after this check passes, and the calls run one after another, so
        // the shared list never holds more than one item.
        if (listVideoLinkFiltered.size >= 1) return
        println("M3U_Link: $m3uLink baseUrl=$baseUrl")
        // A failed or empty response ends this branch without adding anything.
        val it = apiServices.downloadFile(m3uLink).body()?.string() ?: return
        // Lines tagged #EXT-X-STREAM-INF mean this is a master playlist listing variants. Each
        // entry's second line is read as the variant URI.
        val streamLines = it.findTagLines("#EXT-X-STREAM-INF")
        if (streamLines.isNotEmpty()) {
            streamLines.forEach { line ->
                val url = line.lines().getOrElse(1) { null } ?: return@forEach
                var formatedUrl = baseUrl + "/$url".replace(Regex("/+"), "/")
                // An absolute variant URI is used as it is.
                if (URLUtil.isValidUrl(url)) formatedUrl = url
                val newLink = m3uLink.baseUrl() + "/$url"
                println("M3U_Link formated $formatedUrl")
                // Each variant is tried under two resolutions. The first call uses the composed
                // URL without its last path segment as base, and the second resolves against
                // m3uLink's base. Whichever reaches a media playlist first wins, because of the
                // size check above.
                collectM3uLinks(
                    listVideoLinkFiltered,
                    formatedUrl.substringBeforeLast("/"),
                    formatedUrl
                )
                println("M3U_Link formated $newLink")
                collectM3uLinks(
                    listVideoLinkFiltered,
                    m3uLink.baseUrl(),
                    newLink
                )
            }
        } else {
            // Without variants, the #EXTINF lines mark a media playlist whose entries name
            // segments.
            val streamLines = it.findTagLines("#EXTINF")
            if (streamLines.isNotEmpty()) {
                println("M3U_Link child added: $m3uLink")
                // The item's name is the current time in milliseconds.
                val fileName = "${System.currentTimeMillis()}"
                var size = 0L
                var expectLink = ""
                // Find the first reachable segment and use its size as a sample
                for (line in streamLines) {
                    // The segment URI is the entry's first line that does not start with "#EXT".
                    val link = line.lines().firstOrNull { s: String -> !s.startsWith("#EXT") }
                        ?: continue
                    val formatedLink = if (URLUtil.isValidUrl(link)) link else run {
                        if (link.startsWith("//")) "https://$link"
                        else baseUrl + "/$link".replace(Regex("/+"), "/")
                    }
                    // A request that fails or returns null ends the search instead of trying the
                    // next segment, which leaves size at 0 and expectLink empty.
                    val format = try {
                        apiServices.getHeaderFile(formatedLink)
                    } catch (_: Exception) {
                        null
                    } ?: break
                    // Only codes 200 through 209 count as reachable.
                    val available = format.code() in 200 until 210
                    if (available) {
                        expectLink = formatedLink
                        size = format.headers()["Content-Length"]?.toLong() ?: 0L
                        break
                    }
                }
                var totalSize = 0L
                // With more than 30 segments, the total is estimated from one sample. For example,
                // 100 segments give (100 × 0.7).toInt() = 70, and a 500,000-byte sample gives
                // 35,000,000.
                if (streamLines.size > 30) {
                    println("M3U_Link: firstFileSize=$size ${streamLines.size}")
                    totalSize = size * (streamLines.size * 0.7f).toInt()
                } else {
                    // With 30 or fewer segments, each one's Content-Length is summed. A missing
                    // header adds 0, and the first failed request stops the sum.
                    for (line in streamLines) {
                        val link = line.lines()
                            .firstOrNull { s: String -> !s.startsWith("#EXT") }
                            ?: continue
                        // Relative segments are joined here as "$baseUrl/$link", without
                        // collapsing slashes.
                        val formatedLink =
                            if (URLUtil.isValidUrl(link)) link else "$baseUrl/$link"
                        val format = try {
                            apiServices.getHeaderFile(formatedLink)
                        } catch (_: Exception) {
                            null
                        } ?: break
                        totalSize += format.headers()["Content-Length"]?.toLong() ?: 0L
                    }
                }
                // expectLink is the sample segment, or empty when none was reached. isStream marks
                // the item for the HLS download worker in saveMediaList.
                listVideoLinkFiltered.add(
                    VideoLinkItem(
                        m3uLink,
                        baseUrl,
                        fileName,
                        totalSize,
                        expectLink,
                        false,
                        isStream = true
                    )
                )
            }
        }
    }

    fun closeAllTabs() {
        // Replaces every tab with one fresh tab. The index is set to 0 before tabsFlow is
        // published, so currentTab stays valid inside selectTab.
        val listTabModel = mutableListOf<WebTabItem>()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            webTabDbRepository.deleteAllTabWebs()
            webTabDbRepository.insertTabWeb(newTabAttachment())
            val attachment = webTabDbRepository.getAllTabWebs().first()
            listTabModel.add(attachment.toWebTabItem().apply {
                title = appContext.getString(R.string.browser_title_new_tab)
                captureThumb = homeCapture?.toJpegBytes()
                isSelected = true
            })
            appPreferences.setWebTabIndexSelected(0)
            tabsFlow.value = listTabModel.toList()
            tabCountFlow.value = 1
            selectTab(listTabModel[0])
            // A copy of the tags list is passed before it is cleared below.
            actionChannel.emit(BrowserUiEvent.DeleteFragmentsByTag(tags.toList()))
            tags.clear()
        }
    }

    fun closeTab(tabWeb: WebTabItem) {
        // Works on copies and publishes a new list at the end, so observers see the change.
        val listTabModel =
            tabsFlow.value.map { it.copy() }.toMutableList()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            webTabDbRepository.deleteTabWeb(tabWeb.id)
            // By id, as in selectTab: the tapped item may hold other byte arrays than the copies.
            val oldIndex = listTabModel.indexOfFirst { it.id == tabWeb.id }

            tags.remove(tabWeb.fragmentTag)

            listTabModel.removeAll { it.id == tabWeb.id }
            // Closing the last tab leaves a fresh home tab in its place.
            if (listTabModel.isEmpty()) {
                val newTab = newTabAttachment()
                webTabDbRepository.insertTabWeb(newTab)
                val attachment = webTabDbRepository.getAllTabWebs().first()
                listTabModel.add(attachment.toWebTabItem().apply {
                    title = appContext.getString(R.string.browser_title_new_tab)
                    captureThumb = homeCapture?.toJpegBytes()
                })
                appPreferences.setWebTabIndexSelected(0)
                dispatchEvent(BrowserAction.Home)
            } else {
                // Keeps the same tab selected, or moves to its left neighbour. With [A, B, C] and
                // C selected (index 2): closing A makes it 1, which is still C; closing C makes it
                // 1, which is B. Closing A while A is selected keeps 0, which is now B.
                if (oldIndex <= appPreferences.getWebTabIndexSelected2() && appPreferences.getWebTabIndexSelected2() > 0) {
                    appPreferences.setWebTabIndexSelected(appPreferences.getWebTabIndexSelected2() - 1)
                }
            }
            // isSelected is rebuilt from the stored index so that exactly that position is
            // flagged.
            listTabModel.forEachIndexed { index, item ->
                item.isSelected = index == appPreferences.getWebTabIndexSelected2()
            }
            tabsFlow.value =
                listTabModel.toList()
            tabCountFlow.value = listTabModel.size
            actionChannel.emit(
                BrowserUiEvent.DeleteFragmentsByTag(listOf(tabWeb.fragmentTag))
            )

        }
    }

    fun addNewTab() {
        val listTabModelCopy =
            tabsFlow.value.map { it.copy() }.toMutableList()
        val newTab = newTabAttachment()
        viewModelScope.launch(exceptionHandler) {
            webTabDbRepository.insertTabWeb(newTab)
            // The new tab is read back as the last row, so this relies on the repository listing
            // the newest row last.
            val attachment = webTabDbRepository.getAllTabWebs().last()
            listTabModelCopy.add(attachment.toWebTabItem().apply {
                title = appContext.getString(R.string.browser_title_new_tab)
                captureThumb = homeCapture?.toJpegBytes()
            })
            // The index points at the new tab before the list is published, so currentTab resolves
            // to it straight away.
            appPreferences.setWebTabIndexSelected(listTabModelCopy.size - 1)
            tabsFlow.value =
                listTabModelCopy
            tabCountFlow.value = listTabModelCopy.size
            dispatchEvent(BrowserAction.Home)

        }
    }

    fun deleteDownload(item: DownloadTask) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Removes, in order: the stored row, any work tagged with the task id, the file
            // record, and the file on disk.
            fileDownloadRepository.deleteDownload(item.id)
            WorkManager.getInstance(app).cancelAllWorkByTag(item.id.toString())
            fileDbRepository.deleteFileIfExists(item.fileHiddenID)
            val file = File(VideoModel.hiddenPathFor(item.fileHiddenID))
            if (file.exists()) file.delete()
            val list = downloadsFlow.value?.toMutableList()
            // Removal uses equals, so the item passed in must equal the one held in downloadsFlow.
            list?.remove(item)
            downloadsFlow.value = list?.toList()
            videoCountFlow.value =
                downloadsFlow.value?.filter { !it.isComplete }?.size ?: -1
        }
    }

    fun clearSelection() {
        // Clears isDownloading on copies of every task and publishes the new list. WorkManager is
        // not touched.
        val listCopy = downloadsFlow.value?.map { it.copy() }?.toMutableList()
        listCopy?.forEach { it.isDownloading = false }
        downloadsFlow.value = listCopy?.toList()
    }

    fun updateTabCapture(bitmap: Bitmap?, title: String?, captureView: ViewGroup, url: String?) {
        dispatchEvent(BrowserAction.WebTab)
        // Runs on Main because it captures a view, and views are only touched on the main thread.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {

            val listTabModelCopy =
                tabsFlow.value.map { it.copy() }.toMutableList()
            (listTabModelCopy[appPreferences.getWebTabIndexSelected2()]).apply {
                icon = bitmap?.toJpegBytes()
                this.title = title
                // The thumbnail is the view drawn at its full current height, stored as JPEG
                // bytes.
                captureThumb = ViewExt.captureView(captureView, captureView.height).toJpegBytes()
                this.url = url
            }
            // The stored index is read again on each line, so it must not change while this block
            // runs.
            webTabDbRepository.updateTabWeb(listTabModelCopy[appPreferences.getWebTabIndexSelected2()].toAttachment())
            listTabModelCopy.forEachIndexed { index, item ->
                item.isSelected = index == appPreferences.getWebTabIndexSelected2()
            }

            tabsFlow.value = listTabModelCopy
        }
    }

    fun updateTabPositions() {
        val listTabModelCopy =
            tabsFlow.value.map { it.copy() }.toMutableList()
        // Only re-derives the selection flags and the count from the stored index, then shows the
        // tab list.
        listTabModelCopy.forEachIndexed { index, item ->
            item.isSelected = index == appPreferences.getWebTabIndexSelected2()
        }
        tabCountFlow.value = listTabModelCopy.size
        tabsFlow.value = listTabModelCopy.toList()
        dispatchEvent(BrowserAction.WebTab)

    }

    private fun loadDownloadTasks() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val list =
                fileDownloadRepository.deleteAllDownloads().map {
                    val task = it.toDownloadTask()
                    val file =
                        File(VideoModel.hiddenPathFor(task.fileHiddenID))
                    // The bytes already on disk become currentSize. A task with an empty hidden
                    // id, or with no file, starts at 0.
                    task.currentSize = if (task.fileHiddenID.isNotEmpty() && file.exists())
                        (file.length()) else 0
                    // get() blocks this IO thread until WorkManager answers for the task's tag.
                    val workInfos = WorkManager.getInstance(app)
                        .getWorkInfosByTag(task.id.toString()).get()
                    // Downloading while any work tagged with the task id is still to finish
                    // (queued or running); it shows as loading until its bytes come.
                    task.isDownloading = workInfos.any { !it.state.isFinished }
                    task.isLoading = task.isDownloading
                    // A file already larger than the expected total raises the total to its length
                    // plus 1 MiB. For example, a 10,000,000-byte file makes the total 11,048,576.
                    if (file.length() > task.totalSize) {
                        task.totalSize = file.length() + 1024 * 1024
                    }
                    task
                }.toMutableList()
            // Iterates over a copy so rows can be removed from list. A row whose file is gone is
            // also deleted from the database.
            list.toList().forEach { task ->
                if (!File(VideoModel.hiddenPathFor(task.fileHiddenID)).exists()) {
                    list.remove(task)
                    fileDownloadRepository.deleteDownload(task.id)
                }

            }
            downloadsFlow.value = list
            videoCountFlow.value =
                list.filter { !it.isComplete }.size
        }
    }

    fun fetchVideoSizes(listLink: List<VideoLinkItem>) {
        // Resets to null, meaning detection is running. If nothing has arrived 30 seconds later,
        // an empty list is published so a waiting UI can stop waiting.
        videoLinksFlow.value = null
        viewModelScope.launch {
            delay(30000)
            if (videoLinksFlow.value == null) {
                videoLinksFlow.value = ArrayList()
            }
        }
        val listVideoLink = mutableListOf<VideoLinkItem>()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Mp4HeaderChecker sets the result when it finishes, even if the timer has already
            // published an empty list.
            Mp4HeaderChecker(listLink, listVideoLink)
        }
    }

    fun downloadImage(imageUrl: String) {
        DebugLog.logDebug("DOWNLOAD IMAGE: ${getExtension(imageUrl)}", "DEBUG_LOG")
        val timeMillis = DateUtils.currentTimeMillis()
        val compressFormat: Bitmap.CompressFormat = getExtension(imageUrl).toCompressFormat()
        // The name is the millisecond time plus the enum constant's name, such as "….PNG".
        val fileName1 = "$timeMillis.$compressFormat"
        val dateAdd = DateUtils.currentTimeMillis().toString()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Glide delivers the bitmap through a callback outside this coroutine, so saving is
            // launched back onto IO from there.
            loadImageBitmap(imageUrl) { bitmap ->
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    fileStorageRepository.saveImage(bitmap, fileName1, compressFormat, imageUrl, fileDbRepository)
                }
            }

        }
    }

    /**
     * The catch only covers errors thrown while the request starts. Load failures come through
     * onLoadFailed, which is not overridden, so resultBack is not called for them.
     */
    private fun loadImageBitmap(dataUrl: String, resultBack: (Bitmap) -> Unit) {
        try {
            // Sử dụng Glide để tải ảnh vào Bitmap
            Glide.with(appContext)
                .asBitmap()
                .load(dataUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        resultBack.invoke(resource)
                    }

                    // Required by CustomTarget. No bitmap is kept here, so there is nothing to
                    // release.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Do nothing
                    }
                })

        } catch (e: Exception) {
            DebugLog.logDebug("DOWNLOAD IMAGE: fail with ${e.printStackTrace()}", "DEBUG_LOG")
            e.printStackTrace()
            return
        }
    }


    // What the browser activity and its screens read besides the members above.

    val backPressed = MutableStateFlow(false)
    /**
     * Closed together with the menu and search by resetNavigation.
     */
    val popupVisible = MutableStateFlow(false)
    /** Set by the page: whether its WebView has an earlier page to go back to. */
    val canGoBack = MutableStateFlow(false)
    /** Whether the activity pads its content for the status and navigation bars. */
    val windowInsets = MutableStateFlow(false)
    val fragmentChanges = MutableSharedFlow<FragmentChange>()

    /**
     * Returns the tags list itself rather than a copy, so readers see later additions and
     * removals.
     */
    val openTabIds: List<String> get() = tags

    fun addTabId(tag: String) = addTag(tag)

    /** The tab on screen; [isLast] is true while its page can still go back. */
    inner class TabState {
        // Reads currentTab on every access, so it follows changes to the selection.
        val tab: WebTabItem get() = currentTab
        fun isLast(): Boolean = canGoBack.value
    }

    val tabState = TabState()

    /**
     * Reselecting dispatches Home or Browse again, depending on whether the tab has a url.
     */
    fun navigateBackToTab(state: TabState) = selectTab(state.tab)

    fun setHomeMode(visible: Boolean) {
        isHomeVisible.value = visible
    }

    fun setFullscreen(value: Boolean) {
        // Writes isFullScreen through its public alias.
        fullscreen.value = value
    }

    /** Leaves the menus and search closed before another screen opens. */
    fun resetNavigation() {
        menuVisible.value = false
        searchVisible.value = false
        popupVisible.value = false
    }

    fun onOffline() {
        viewModelScope.launch { browserEvents.emit(BrowserEvent.PauseVideo(currentTab.fragmentTag)) }
    }

    /** Reads back the stored bookmarks and history. */
    fun restoreState() {
        loadBookmarks()
        loadHistory()
    }

    fun loadSettings() {
        // Reads fullscreen once. Insets are on whenever the browser is not in fullscreen.
        windowInsets.value = !fullscreen.value
    }

    /** Records the page a tab shows: the tab's address and title, and the visit in history. */
    fun updateWebTab(url: String, title: String) {
        // Changes the selected tab in place without saving it and without a new tabsFlow value.
        // Only the history visit is stored.
        currentTab.url = url
        currentTab.title = title
        addHistory(url, title)
    }

    // History list: select mode and checked items.
    val selectMode = MutableStateFlow(false)
    val hasHistories = MutableStateFlow(false)

    fun setRemoveEnabled(enabled: Boolean) {
        // These three only forward the choice to the history list as events.
        viewModelScope.launch { browserEvents.emit(BrowserEvent.RemoveEnabledChanged(enabled)) }
    }

    fun setAllChecked(checked: Boolean) {
        viewModelScope.launch { browserEvents.emit(BrowserEvent.SelectAllChanged(checked)) }
    }

    fun setItemsChecked(checked: Boolean) {
        viewModelScope.launch { browserEvents.emit(BrowserEvent.ItemsChecked(checked)) }
    }

    /** After the user confirms: the list deletes the checked entries. */
    fun confirmDeleteHistories() {
        // Select mode ends as soon as the delete event is queued, without waiting for the list to
        // act on it.
        viewModelScope.launch { browserEvents.emit(BrowserEvent.DeleteSelected) }
        selectMode.value = false
    }

    fun navigateBack() = dispatchEvent(BrowserAction.Back)

    /** Opens an address from the history or the bookmarks in the current tab. */
    fun openUrl(url: String) = searchContent(url)

    /**
     * Passes any event straight to the base dispatcher.
     */
    fun dispatch(event: Event) = dispatchEvent(event)

    /** Sizes the direct video links by a HEAD request each; unreachable ones are left out. */
    private suspend fun Mp4HeaderChecker(listLink: List<VideoLinkItem>, found: MutableList<VideoLinkItem>) {
        // Links are checked one at a time. A request that throws or returns null, or a response
        // outside 2xx, drops the link.
        for (link in listLink) {
            val response = try { apiServices.getHeaderFile(link.url) } catch (_: Exception) { null } ?: continue
            if (!response.isSuccessful) continue
            // A non-numeric or missing Content-Length gives a size of 0.
            found.add(link.copy(size = response.headers()["Content-Length"]?.toLongOrNull() ?: 0L))
        }
        // Publishes once, after every link is checked, even when nothing was found.
        videoLinksFlow.value = found.toList()
    }

    /** Reads each HLS playlist link into stream items and offers them like the direct links. */
    private suspend fun VideoDownloadStarter(
        listLink: List<String>,
        hostUrl: String,
        repository: FileDownloadRepository,
        services: ApiServices
    ) {
        // One list is shared by every playlist, so once the first one yields its stream item, the
        // rest return at once.
        val found = mutableListOf<VideoLinkItem>()
        for (link in listLink) collectM3uLinks(found, link.baseUrl(), link)
        videoLinksFlow.value = found.toList()
    }

    // What the download list, the download dialog and the player read.

    val events get() = browserEvents
    /**
     * Aliases for the download list, the dialog and the player. They return the same flows as
     * above.
     */
    val downloads get() = downloadsFlow
    val downloadIndicator get() = videoCountFlow
    val isCloseable = MutableStateFlow(true)
    val controlsVisible = MutableStateFlow(true)

    /**
     * Closing the browser and closing the download list both dispatch Back.
     */
    fun close() = navigateBack()

    fun closeDownloads() = navigateBack()

    fun loadUrl(url: String) = openUrl(url)

    /** Offers the videos a page loaded: stream playlists are read, direct links are sized. */
    fun setMediaList(urls: List<String>) {
        // Any url containing ".m3u8" counts as a playlist, with duplicates removed. The first url
        // of the whole list, not of the playlists, is passed as the host.
        val playlists = urls.filter { it.contains(".m3u8") }.distinct()
        if (playlists.isNotEmpty()) {
            videoLinksFlow.value = null
            processM3uLinks(urls.first(), playlists)
        } else {
            // Without playlists, the deduplicated video urls start at size 0 until the HEAD checks
            // fill them in.
            fetchVideoSizes(urls.filter { media.MediaUrlChecker.isVideoUrl(it) }.distinct().map {
                VideoLinkItem(it, it.baseUrl(), utils.UrlUtils.getFileName(it), 0L, it, false)
            })
        }
    }

    /** Stores a download row for each chosen video and starts its download into the vault. */
    fun saveMediaList(hostUrl: String, items: List<VideoLinkItem>) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            for (item in items) {
                // The hidden id is the current millisecond time followed by the item's name.
                val hiddenId = "${DateUtils.currentTimeMillis()}_${item.name}"
                // The worker appends to this file; the list keeps only rows whose file exists.
                File(VideoModel.hiddenPathFor(hiddenId)).apply { parentFile?.mkdirs(); createNewFile() }
                // The fields are filled as shown: the estimated size goes into duration, and width
                // is 1 for stream items and 0 otherwise.
                val id = fileDownloadRepository.saveDownload(
                    RemoteFile(
                        url = item.url, baseUrl = item.baseUrl, thumbUrl = item.url, fileSize = null,
                        duration = item.size, name = item.name, hostUrl = hostUrl, hiddenId = hiddenId,
                        width = if (item.isStream) 1 else 0, height = 0
                    )
                )
                // Stream items get the HLS worker with their playlist url, and direct links get
                // the MP4 worker with only the row id.
                if (item.isStream) {
                    jsg.garvania.hidefile.features.main.browser.download.worker.M3UVideoDownloadWorker.enqueue(app, id, item.url)
                } else {
                    jsg.garvania.hidefile.features.main.browser.download.worker.Mp4VideoDownloadWorker.enqueue(app, id)
                }
            }
            appPreferences.setNotifyNewDownload(true)
            // Reloading picks up the new rows. Their queued work marks them as downloading and
            // loading.
            loadDownloadTasks()
        }
    }
}
