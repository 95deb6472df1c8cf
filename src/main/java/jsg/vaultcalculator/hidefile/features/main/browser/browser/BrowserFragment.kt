/*
 * Runs one browser tab on a WebView. It sets the view up, turns WebView callbacks into
 * WebViewEvent actions on a per-fragment view model, and reacts to those actions and to
 * activity-wide BrowserEvents that carry this fragment's tag. Typed input goes through
 * processUrlInput and loadInput. After each page finishes, an injected script reports link clicks
 * through the "Android" JavaScript interface. That interface records targetUrl and loads the link,
 * and shouldOverrideUrlLoading reads targetUrl to decide whether other navigations are cancelled.
 * URLs of loaded resources that look like media build up in mediaList, which each history update
 * clears and which the download dialog receives. The paused flag in the view model, set in onPause
 * and cleared in onResume, triggers tab saving and blocks new input.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.example.base.fragment.Screen
import com.example.base.fragment.argumentDelegate as argument
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import com.example.preference.AppPreferences
import core.setFullscreen
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.viewutil.logDebug
import logging.toJpegBytes
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.garvania.hidefile.LockAppLifecycle
import app.binding.BrowserBinding as FragmentWebBrowserBinding
import app.garvania.hidefile.dialog.ConfirmDialog
import app.garvania.hidefile.dialog.DownloadDialog
import jsg.garvania.hidefile.features.main.browser.BrowserAction
import jsg.garvania.hidefile.features.main.browser.BrowserEvent
import jsg.garvania.hidefile.features.main.browser.BrowserViewModel
import jsg.garvania.hidefile.features.main.browser.browser.BaseBrowserFragment
import jsg.garvania.hidefile.features.main.browser.browser.SaveWebTabStateLifecycle
import jsg.garvania.hidefile.features.main.browser.browser.WebBrowserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaUrlChecker
import okhttp3.OkHttpClient
import okhttp3.Request
import utils.UrlUtils
import app.viewutil.hideKeyboard
import app.viewutil.isRtl
import clicks.setOnClick
import app.viewutil.showKeyboard
import app.viewutil.showToast
import app.viewutil.visible
import validation.UrlValidator

/**
 * Hilt-injected tab fragment. Create it through newInstance so the urlRequest argument exists
 * before setupWebView reads it.
 */
@AndroidEntryPoint
class BrowserFragment : BaseBrowserFragment(R.layout.browser) {

    override val screenType: Screen
        get() = Screen.WebBrowser

    override val binding by viewBinding(FragmentWebBrowserBinding::bind)
    private val webViewModel by viewModels<WebBrowserViewModel>()
    override val browserViewModel by activityViewModels<BrowserViewModel>()
    /**
     * Holds the x and y of the last ACTION_DOWN on the WebView. showImagePopup reuses them as
     * popup offsets.
     */
    private val touchPoint = FloatArray(2)

    @Inject lateinit var appPreferences: AppPreferences

    private var allowBack = false
    private var allowForward = false
    /**
     * Makes sure selectAll runs once per focus gain. It is reset when focus is lost.
     */
    private var focusJobStarted = false
    /**
     * True while the user is editing the search bar. A touch on the page or on the right-hand
     * button then restores the current URL via resetSearchBar.
     */
    private var searchActive = false

    override val isAllowBack: Boolean
        get() = allowBack
    override val isAllowForward: Boolean
        get() = allowForward

    /**
     * Read from the fragment arguments through the delegate. newInstance sets it.
     */
    private var urlRequest: String by argument()
    /**
     * Holds a link URL reported by the click script, or the empty string once onPageFinished has
     * cleared it. shouldOverrideUrlLoading chooses its branch from this value.
     */
    private var targetUrl: String = ""
    /**
     * Candidate media URLs for the page being shown. addAll does not remove duplicates, and the
     * list is cleared at every history update.
     */
    private var mediaList: MutableList<String> = mutableListOf()
    @Inject lateinit var saveWebTabStateLifecycle: SaveWebTabStateLifecycle
    @Inject lateinit var lockAppLifecycle: LockAppLifecycle

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun setupWebView() {
        // The start URL is loaded only when the view model has no current URL. A view rebuilt
        // while the view model survives therefore does not reload the first page.
        if (webViewModel.currentUrl == null) {
            processUrlInput(urlRequest)
            targetUrl = binding.webView.url.toString()
        }
        registerForContextMenu(binding.webView)
        // JavaScript must stay enabled: the click-reporting script and the evaluateJavascript
        // pause call both depend on it.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            domStorageEnabled = true
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        binding.webView.webViewClient = object : WebViewClient() {

            // Runs on every history change, including same-document navigations. The bookmark
            // check and tab update happen only when both URL and title are known. The favicon is
            // dropped because it belongs to the previous page. mediaList is cleared, and Idle
            // hides the download button.
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                println("Download_video: doUpdateVisitedHistory url = $url")
                webViewModel.currentUrl = url
                webViewModel.pageTitle = view?.title
                webViewModel.favicon = null
                if (webViewModel.currentUrl != null && webViewModel.pageTitle != null) {
                    webViewModel.checkBookmark(webViewModel.currentUrl!!)
                    browserViewModel.updateWebTab(
                        webViewModel.currentUrl!!,
                        webViewModel.pageTitle!!
                    )
                    webViewModel.openBrowserEvent()
                }
                mediaList.clear()
                webViewModel.sendAction(WebViewEvent.Idle)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                println("Download_video: onLoadResource url=$url")
                // A resource is ignored while the WebView's URL differs from the URL recorded at
                // the last history update, so resources from a page not yet committed are not
                // collected.
                if (url == null || view?.url != webViewModel.currentUrl) return
                if (MediaUrlChecker.isImageUrl(url) || MediaUrlChecker.isVideoUrl(url)) {
                    webViewModel.sendAction(WebViewEvent.OnLoadResource(listOf(url)))
                } else if (url.contains(".m3u8")) {
                    val index = url.indexOf("http")
                    val endIndex = url.indexOf(".m3u8") + 5
                    webViewModel.sendAction(
                        WebViewEvent.OnLoadResource(listOf(url, url.substring(index, endIndex)))
                    )
                } else if (url.contains(".mp4")) {
                    val index = url.indexOf("http")
                    val endIndex = url.indexOf(".mp4") + 4
                    webViewModel.sendAction(
                        WebViewEvent.OnLoadResource(listOf(url, url.substring(index, endIndex)))
                    )
                }
            }

            // Clearing targetUrl means later navigations are judged by the host comparison in
            // shouldOverrideUrlLoading. OnPageFinished then re-injects the click script.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                logDebug("check url loading onPageFinished: $url")
                targetUrl = ""
                url?.let { webViewModel.sendAction(WebViewEvent.OnPageFinished(it)) }
            }

            // Progress starts again at 0. The URL is stored in preferences, which processUrlInput
            // falls back to. Reset makes the progress bar visible.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                logDebug("check url loading onPageStarted: $url")
                webViewModel.favicon = favicon
                webViewModel.progressState.value = 0
                url?.let { appPreferences.saveUrlSearched = it }
                webViewModel.sendAction(WebViewEvent.Reset)
            }

            // Returning true cancels the load. Redirects, file URLs and null requests are always
            // allowed. If targetUrl is a URL different from the clicked one, the load is
            // cancelled. Any other non-empty targetUrl allows it. With an empty targetUrl, the
            // load is cancelled when the current page's host string does not contain the clicked
            // URL's host. Example: page host "a.example.com", click host "b.other.org", so the
            // load is cancelled.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val isRedirect = request?.isRedirect
                val url = request?.url
                val isUser = request?.hasGesture()
                // This local copy only feeds the log line. The decision below reads the field
                // itself.
                val targetUrl = this@BrowserFragment.targetUrl
                val viewUrl = view?.url
                logDebug(
                    "check url loading shouldOverrideUrlLoading $isRedirect $url, isUser: $isUser " +
                        " targetUrl: $targetUrl, $viewUrl"
                )
                val urlClicked = request?.url?.toString()
                var result =
                    if (request != null &&
                        !request.isRedirect &&
                        urlClicked != null &&
                        !UrlUtils.isFileUrl(urlClicked)) {
                        if (
                            UrlUtils.isUrl(this@BrowserFragment.targetUrl) &&
                                urlClicked != this@BrowserFragment.targetUrl &&
                                this@BrowserFragment.targetUrl != ""
                        ) {
                            true
                        } else if (this@BrowserFragment.targetUrl != "")
                            false
                        else
                            view?.url
                                ?.let { UrlUtils.getHost(it) }
                                ?.let { !it.contains(UrlUtils.getHost(urlClicked)) }
                                ?: false
                    } else false

                return result
            }
        }

        // Custom views are the WebView's fullscreen video surfaces. onShowCustomView and
        // onHideCustomView swap them in and out of videoLayout.
        binding.webView.webChromeClient =
            object : WebChromeClient() {
                override fun onHideCustomView() {
                    super.onHideCustomView()
                    exitFullscreen()
                }

                override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                    super.onShowCustomView(view, callback)
                    enterFullscreen(view)
                }

                override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                    super.onProgressChanged(webView, newProgress)
                    webViewModel.progressState.value = newProgress
                }

                override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                    super.onReceivedIcon(view, icon)
                    webViewModel.favicon = icon
                }
            }
        // The injected script calls this on a JavaScript thread, not the UI thread, so all view
        // access is posted to the UI thread. On a file page only the current URL is recorded. A
        // relative href is prefixed with the current page's host from UrlUtils.getHost. Schemes
        // other than http and https are dropped, while a URL with no scheme passes. targetUrl is
        // set before loadUrl so shouldOverrideUrlLoading sees a matching URL and allows the load.
        binding.webView.addJavascriptInterface(
            object : Any() {
                @JavascriptInterface
                fun onElementClicked(url: String?) {
                    println(
                        "URL Request: $url isUrl = ${url?.let { UrlUtils.isUrl(it) }} target: $targetUrl  baseurl = ${UrlUtils.getHost(targetUrl)}"
                    )
                    requireActivity().runOnUiThread {
                    if (UrlUtils.isFileUrl(webViewModel.currentUrl.toString())) {
                        targetUrl = binding.webView.url!!
                        return@runOnUiThread
                    }
                    if (!url.isNullOrEmpty()) {
                        val requestedUrl =
                            if (UrlUtils.isUrl(url)) {
                                url
                            } else {
                                binding.webView.url?.let { UrlUtils.getHost(it) } + url
                            }
                        val scheme = Uri.parse(requestedUrl).scheme
                        if (scheme != null &&
                            !scheme.equals("http", ignoreCase = true) &&
                            !scheme.equals("https", ignoreCase = true)) {
                            return@runOnUiThread
                        }
                        targetUrl = requestedUrl

                        println("URL Request formated: $targetUrl")

                        // Activity.runOnUiThread runs this at once, because the outer block is
                        // already on the UI thread.
                        requireActivity().runOnUiThread { binding.webView.loadUrl(targetUrl) }
                    }
                    }
                }
            },
            "Android"
        )

        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
    }

    override fun observeViewModels() {
        super.observeViewModels()
        // browserEvents is shared by every tab fragment in the activity. Each branch returns early
        // unless the event's tag matches this fragment, so only the targeted tab acts.
        collectSharedFlow(browserViewModel.browserEvents) {
            when (it) {
                is BrowserEvent.GoBack -> {
                    if (it.tag != this@BrowserFragment.tag) return@collectSharedFlow
                    binding.webView.goBack()
                }
                is BrowserEvent.PauseVideo -> {
                    if (it.tag != this@BrowserFragment.tag) return@collectSharedFlow
                    binding.webView.evaluateJavascript(
                        """
                        var video = document.querySelector('video');
                        if (video && !video.paused) {
                            video.pause();
                        }
                        """,
                        null
                    )
                }

                is BrowserEvent.UrlInput -> {
                    if (it.tag != this@BrowserFragment.tag) return@collectSharedFlow
                    processUrlInput(it.url)
                }

                is BrowserEvent.CaptureBitmap -> {
                    if (it.tag != this@BrowserFragment.tag) return@collectSharedFlow
                    // toMutableList copies only the list. apply therefore changes the same tab
                    // object the flow holds before handing it to saveWebTab. The favicon, not a
                    // page screenshot, becomes the stored thumbnail.
                    browserViewModel.tabsFlow.value.toMutableList()[appPreferences.webTabIndexSelected]
                        .apply {
                            captureThumb = webViewModel.favicon?.toJpegBytes()
                            url = webViewModel.currentUrl
                            title = webViewModel.pageTitle

                            saveWebTabStateLifecycle.saveWebTab(this)
                        }
                }
                else -> {}
            }
        }
        collectSharedFlow(webViewModel.openWebEvents) {
            when (it) {
                is UrlChangeEvent.Navigate -> updateSearchBar(it.url)
                else -> {}
            }
        }
        collectStateFlow(webViewModel.progressState) {
            binding.linearProgressBar.isIndeterminate = false
            binding.linearProgressBar.progress = it
        }
        // OnLoadResource adds URLs every time but shows the button only on the first one.
        // OnPageFinished hides progress, drops search-bar focus and injects the click script.
        collectSharedFlow(webViewModel.browserActions) {
            when (it) {
                is WebViewEvent.Idle -> {
                    binding.btnDownloadVideo.isVisible = false
                }
                is WebViewEvent.Reset -> {
                    binding.linearProgressBar.isVisible = true
                }
                is WebViewEvent.OnLoadResource -> {
                    mediaList.addAll(it.listUrl)
                    if (binding.btnDownloadVideo.visibility == View.VISIBLE) {
                        return@collectSharedFlow
                    }
                    binding.btnDownloadVideo.apply { visibility = View.VISIBLE }
                }
                is WebViewEvent.OnPageFinished -> {
                    binding.linearProgressBar.isVisible = false
                    binding.searchBar.inputTextSearch.clearFocus()
                    // On each click the script climbs to the nearest anchor. It reports the href
                    // if it is absolute http(s) or starts with '/'. Otherwise it reports the first
                    // attribute whose value is absolute http(s). The report goes through the
                    // "Android" interface registered in setupWebView.
                    binding.webView.loadUrl(
                        "javascript:(function() {" +
                            "document.addEventListener('click', function(event) {" +
                            "   var target = event.target;" +
                            "   while (target && target.tagName !== 'A') {" +
                            "       target = target.parentNode;" +
                            "   }" +
                            "   if (target) {" +
                            "       var href = target.getAttribute('href');" +
                            "       if (isValidURL(href) || href.startsWith('/')) {" +
                            "           window.Android.onElementClicked(href);" +
                            "       } else {" +
                            "           var attributes = target.attributes;" +
                            "           for (var i = 0; i < attributes.length; i++) {" +
                            "               var attributeName = attributes[i].name;" +
                            "               var attributeValue = attributes[i].value;" +
                            "               if (isValidURL(attributeValue)) {" +
                            "                   window.Android.onElementClicked(attributeValue);" +
                            "                   break;" +
                            "               }" +
                            "           }" +
                            "       }" +
                            "   }" +
                            "});" +
                            "function isValidURL(url) {" +
                            "   return url.startsWith('http://') || url.startsWith('https://');" +
                            "}" +
                            "})()"
                    )
                }

                else -> {}
            }
        }
        collectStateFlow(webViewModel.bookmarkState) {
            binding.searchBar.btnBookmark.setImageResource(
                if (it) R.drawable.ic_browser_add_book_mark_selected
                else R.drawable.ic_browser_add_bookmark
            )
        }
        // When pause is set, the tabs are saved through the activity view model.
        collectStateFlow(webViewModel.paused) {
            if (it) {
                binding.webView.apply {
                    browserViewModel.saveTabs()
                    saveState(Bundle())
                }
            }
        }
        collectStateFlow(browserViewModel.tabCountFlow) { count ->
            binding.bottomLayout.tvTabCount.text = count.toString()
        }
        // The badge is hidden only when the count is zero or less and new-download notification is
        // off. Example: count 3 shows "3" at _11sdp. Count 0 with notification on shows an empty
        // _10sdp dot.
        collectStateFlow(browserViewModel.videoCountFlow) { count ->
            binding.bottomLayout.tvDownloadCount.visibility =
                if (count <= 0 && !appPreferences.isNotifyNewDownload) View.GONE else View.VISIBLE
            binding.bottomLayout.tvDownloadCount.text = if (count > 0) "$count" else ""
            val paddingPx =
                resources.getDimensionPixelSize(if (count > 0) R.dimen._11sdp else R.dimen._10sdp)
            binding.bottomLayout.tvDownloadCount.updateLayoutParams {
                width = paddingPx
                height = paddingPx
            }
        }
    }

    override fun setupListeners() {
        // A listener that returns true for ACTION_DOWN stops normal dispatch, so the event is
        // passed to the WebView by hand. Other actions return false and reach the WebView
        // normally.
        binding.webView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchPoint[0] = event.x
                    touchPoint[1] = event.y
                    logDebug("BROWSER TOUCHXY: x=${touchPoint[0]}, y = ${touchPoint[1]}")
                    if (searchActive) {
                        resetSearchBar()
                    }
                    binding.webView.onTouchEvent(event)
                    true
                }
                else -> false
            }
        }
        // Back goes through the activity-scoped view model. Forward calls the WebView directly.
        binding.bottomLayout.webBack.setOnClick {
            browserViewModel.backPressed.value = true
            browserViewModel.navigateBack()
        }
        binding.bottomLayout.webForward.setOnClick { binding.webView.goForward() }
        binding.bottomLayout.webHome.setOnClick {
            browserViewModel.setHomeMode(false)
            browserViewModel.resetCurrentTab()
        }
        // Sends favicon, title, root view and URL so the view model can build the tab capture.
        binding.bottomLayout.webTab.setOnClick {
            browserViewModel.setHomeMode(false)
            browserViewModel.updateTabCapture(
                webViewModel.favicon,
                webViewModel.pageTitle,
                binding.root,
                webViewModel.currentUrl
            )
        }
        binding.bottomLayout.webMenu.setOnClick {
            browserViewModel.setHomeMode(false)
            showBrowserMenu()
        }
        binding.searchBar.btnBack.setOnClick { requireActivity().finish() }
        // Any text change, including setText from updateSearchBar, switches the bar to search-mode
        // visuals.
        binding.searchBar.inputTextSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    showSearchMode()
                }
            }
        )
        // On ACTION_UP, this checks whether the tap hit the trailing reload icon set by
        // updateSearchIcons. LTR example: width 1000 and compoundPaddingEnd 120 means taps at x ≥
        // 880 hit it. In RTL the hit zone is the drawable width plus _11sdp from the left. A hit
        // outside search mode reloads the page; anything else enters search mode.
        binding.searchBar.inputTextSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.searchBar.inputTextSearch.onTouchEvent(event)
                val drawable = binding.searchBar.inputTextSearch.compoundDrawables[2]
                val clickDrawableClear =
                    if (requireContext().isRtl) {
                        event.x <=
                            (drawable?.intrinsicWidth
                                ?: 0) + resources.getDimensionPixelOffset(R.dimen._11sdp)
                    } else {
                        event.x >=
                            (binding.searchBar.inputTextSearch.width -
                                binding.searchBar.inputTextSearch.compoundPaddingEnd)
                    }
                when {
                    drawable != null && clickDrawableClear && !searchActive -> {
                        binding.searchBar.inputTextSearch.clearFocus()
                        binding.searchBar.inputTextSearch.hideKeyboard()
                        binding.webView.reload()
                        return@setOnTouchListener true
                    }
                    else -> {
                        binding.searchBar.inputTextSearch.showKeyboard()
                        showSearchMode()
                        searchActive = true
                    }
                }
                true
            } else false
        }
        binding.searchBar.inputTextSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !focusJobStarted) {
                focusJobStarted = true
                lifecycleScope.launch { binding.searchBar.inputTextSearch.selectAll() }
            }
            if (!hasFocus) {
                focusJobStarted = false
            }
        }
        // An empty query keeps the keyboard open. A non-empty one is handed to searchContent as it
        // stands.
        binding.searchBar.inputTextSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_DONE -> {
                    val whenText = binding.searchBar.inputTextSearch.text.isNullOrEmpty()
                    if (whenText) {
                        binding.searchBar.inputTextSearch.showKeyboard()
                    } else {
                        browserViewModel.searchContent(binding.searchBar.inputTextSearch.text.toString())
                        binding.searchBar.inputTextSearch.hideKeyboard()
                    }
                    true
                }
                else -> false
            }
        }
        // In search mode this button cancels editing. Otherwise it toggles the bookmark, but only
        // when URL, title and favicon are all known. Until then it does nothing.
        binding.searchBar.layoutRightSearchBar.setOnClick {
            if (searchActive) {
                resetSearchBar()
            } else {
                if (
                    webViewModel.currentUrl != null &&
                        webViewModel.pageTitle != null &&
                        webViewModel.favicon != null
                ) {
                    webViewModel.bookmarkState.value = !webViewModel.bookmarkState.value
                    if (webViewModel.bookmarkState.value) {
                        browserViewModel.saveBookmark(
                            webViewModel.currentUrl!!,
                            webViewModel.pageTitle!!,
                            webViewModel.favicon!!
                        )
                    } else {
                        browserViewModel.deleteBookmark(webViewModel.currentUrl!!)
                    }
                }
            }
        }
        // The hit test's extra holds the image URL. Returning true consumes the long press, so the
        // registered context menu is not shown for images.
        binding.webView.setOnLongClickListener { view ->
            val result = (view as WebView).hitTestResult
            if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                result.extra?.let { showImagePopup(view, it); true }
                    ?: run {
                        false
                    }
            } else {
                false
            }
        }
        binding.btnDownloadVideo.setOnClick { showDownloadDialog() }
    }

    /**
     * A snapshot of mediaList goes to the view model before the dialog opens. Checked items are
     * saved under the current page URL. When the policy flag is unset, this happens only after
     * ConfirmDialog is accepted; otherwise it happens at once.
     */
    private fun showDownloadDialog() {
        browserViewModel.setMediaList(mediaList.toList())
        val dialog = DownloadDialog()
        dialog.show(childFragmentManager, DownloadDialog::class.java.name)
        dialog.onConfirm = { mediaCheckedList ->
            if (!appPreferences.isShowVideoDownloadPolicy2) {
                val confirmDialog = ConfirmDialog()
                confirmDialog.show(childFragmentManager, ConfirmDialog::class.java.simpleName)
                confirmDialog.onAccept = {
                    browserViewModel.saveMediaList(binding.webView.url.toString(), mediaCheckedList)
                    binding.appBarLayout.setExpanded(true, true)
                    dialog.dismiss()
                    animateDownloadIcon()
                }
            } else {
                browserViewModel.saveMediaList(binding.webView.url.toString(), mediaCheckedList)
                binding.appBarLayout.setExpanded(true, true)
                dialog.dismiss()
                animateDownloadIcon()
            }
        }
    }

    /**
     * Forces landscape. When a view is supplied, it hides the browser chrome and hosts the video
     * view in videoLayout. With null, only the flags and orientation change.
     */
    private fun enterFullscreen(customView: View?) {
        requireActivity().setFullscreen(false)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        browserViewModel.fullscreen.value = false
        customView?.let {
            binding.webView.isVisible = false
            binding.appBarLayout.isVisible = false
            binding.bottomAppBar.isVisible = false

            binding.videoLayout.isVisible = true
            binding.videoLayout.addView(it)
        }
    }

    /**
     * Reverses enterFullscreen. Removing every child releases the custom view WebChromeClient
     * supplied.
     */
    private fun exitFullscreen() {
        requireActivity().setFullscreen(true)
        browserViewModel.fullscreen.value = true
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.webView.isVisible = true
        binding.appBarLayout.isVisible = true
        binding.bottomAppBar.isVisible = true

        binding.videoLayout.apply {
            removeAllViews()
            visibility = View.GONE
        }
    }

    // Returns whether a request to the url gets a successful response
    internal fun isUrlReachable(url: String): Boolean {
        val client = OkHttpClient()
        var isSuccessful = false
        try {
            isSuccessful = client.newCall(Request.Builder().url(url).build()).execute().use { it.isSuccessful }
        } catch (e: Exception) {}
        return isSuccessful
    }

    /**
     * Input is ignored while paused or empty. Whitespace-only input such as "  ", when no page is
     * loaded yet, falls back to the last URL saved in onPageStarted.
     */
    private fun processUrlInput(url: String) {
        if (url.isNotEmpty() && !webViewModel.paused.value) {
            val urlSearch =
                if (url.trim().isEmpty() && webViewModel.currentUrl.isNullOrEmpty()) {
                    appPreferences.saveUrlSearched
                } else {
                    url
                }
            loadInput(urlSearch)
        }
    }

    /**
     * Runs on each Navigate event. It syncs the text, the back flag and the forward button state
     * with the WebView history.
     */
    private fun updateSearchBar(url: String) {
        binding.searchBar.inputTextSearch.setText(url)
        browserViewModel.canGoBack.value = binding.webView.canGoBack()
        updateBackButton()
        updateForwardButton(binding.webView.canGoForward())
        updateSearchIcons()
    }

    override fun displayFirstData() {
        super.displayFirstData()
        println("displayFirstData")
        binding.bottomLayout.webHome.setImageResource(R.drawable.ic_browser_home)
    }

    private fun showSearchMode() {
        binding.searchBar.layoutRightSearchBar.isVisible = true
        binding.searchBar.btnBookmark.setImageResource(R.drawable.ic_browser_clear_text_search)
        binding.searchBar.inputTextSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_browser_search_google,
            0,
            0,
            0
        )
    }

    /**
     * The trailing reload drawable set here is what the search bar touch listener hit-tests
     * against.
     */
    private fun updateSearchIcons() {
        binding.searchBar.btnBookmark.setImageResource(
            if (webViewModel.bookmarkState.value) {
                R.drawable.ic_browser_add_book_mark_selected
            } else {
                R.drawable.ic_browser_add_bookmark
            }
        )
        val leftDrawable =
            if (binding.searchBar.inputTextSearch.text?.contains("google.com") == true) {
                R.drawable.ic_browser_search_google
            } else {
                R.drawable.ic_browser_globle
            }
        binding.searchBar.inputTextSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
            leftDrawable,
            0,
            R.drawable.ic_browser_reload,

            0
        )
    }

    /**
     * Back stays enabled in all cases, because it is routed through the view model rather than the
     * WebView history.
     */
    private fun updateBackButton() {
        binding.bottomLayout.webBack.setImageResource(R.drawable.ic_browser_back)
        binding.bottomLayout.webBack.isEnabled = true
    }

    private fun updateForwardButton(canGoForward: Boolean) {
        binding.bottomLayout.webForward.setImageResource(
            if (canGoForward) R.drawable.ic_browser_forward else R.drawable.ic_browser_forward_disable
        )
        binding.bottomLayout.webForward.isEnabled = canGoForward
    }

    private fun loadInput(url: String) {
        binding.linearProgressBar.visible()
        binding.linearProgressBar.isIndeterminate = true
        if (URLUtil.isValidUrl(url)) {
            binding.webView.loadUrl(url)
        } else {
            if (UrlValidator.isValid(url)) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val httpsUrl = "https://$url"
                    val reachable = isUrlReachable(httpsUrl)
                    withContext(Dispatchers.Main) {
                        binding.webView.loadUrl(
                            if (reachable) httpsUrl else "https://www.google.com/search?q=" + Uri.encode(url)
                        )
                    }
                }
            } else {
                binding.webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(url))
            }
        }
    }

    /**
     * The badge uses the same rule as the bottom bar. The popup opens upward by the app bar height
     * plus _82sdp, and in RTL it shifts left by the menu button width.
     */
    private fun showBrowserMenu() {
        val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_browser_menu, null)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val downloadCount = browserViewModel.videoCountFlow.value
        val tvDownloadCount = popupView.findViewById<AppCompatTextView>(R.id.tvDownloadCount).apply {
            visibility = if (downloadCount <= 0 && !appPreferences.isNotifyNewDownload) View.GONE else View.VISIBLE
            text = if (downloadCount > 0) "$downloadCount" else ""
            val paddingPx = this@BrowserFragment.resources.getDimensionPixelSize(if (downloadCount > 0) R.dimen._11sdp else R.dimen._10sdp)
            updateLayoutParams {
                width = paddingPx
                height = paddingPx
            }
        }
        popupView.findViewById<AppCompatTextView>(R.id.btnDownload).setOnClickListener {
            browserViewModel.dispatch(BrowserAction.Download)
            popupWindow.dismiss()
        }
        popupView.findViewById<AppCompatTextView>(R.id.btnHistory).setOnClickListener {
            browserViewModel.dispatch(BrowserAction.History)
            popupWindow.dismiss()
        }

        popupWindow.isOutsideTouchable = true

        popupWindow.showAsDropDown(
            binding.bottomLayout.webMenu,
            if (requireContext().isRtl) -binding.bottomLayout.webMenu.width else 0,
            -(binding.bottomAppBar.height + (resources.getDimensionPixelSize(R.dimen._82sdp)))
        )
    }

    @SuppressLint("InflateParams")
    private fun showImagePopup(view: View, url: String) {
        val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_download_image, null)

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupView.findViewById<AppCompatTextView>(R.id.btnDownload).setOnClickListener {
            browserViewModel.downloadImage(url)
            popupWindow.dismiss()

            requireContext().showToast(getString(R.string.browser_label_save_image_place))
        }
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(view, touchPoint[0].toInt(), touchPoint[1].toInt())
    }

    /**
     * Leaves search mode and puts the current page URL back in place of any typed text.
     */
    private fun resetSearchBar() {
        searchActive = false
        binding.searchBar.inputTextSearch.setText(webViewModel.currentUrl)
        updateSearchIcons()
        binding.searchBar.inputTextSearch.hideKeyboard()
    }

    /**
     * Setting paused triggers the tab-saving collector and makes processUrlInput ignore input.
     */
    override fun onPause() {
        super.onPause()
        webViewModel.paused.value = true
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab keeps paused set on resume, so UrlInput events routed to it are ignored
        // until it is shown again.
        if (webViewModel.paused.value && !isHidden) {
            val bundle = Bundle()
            binding.webView.restoreState(bundle)
            webViewModel.paused.value = false
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The icon follows a quadratic path. It starts at its own x at three quarters of screen
     * height, bends toward the right edge, and ends at the menu button's centre x. Example: on a
     * 1080x2400 screen it starts at y 1800 with control point (1080, 1800). At the end it is
     * hidden and parked at the screen centre.
     */
    private fun animateDownloadIcon() {
        val location = IntArray(2)
        binding.bottomLayout.webMenu.getLocationOnScreen(location)
        println("CHECK_COORDINATE: ${location[0]}, ${location[1]}")
        binding.ivAnimDownload.run { visibility = View.VISIBLE }
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val path = Path().apply {
            moveTo(binding.ivAnimDownload.x, screenHeight * 3 / 4f)
            quadTo(
                screenWidth.toFloat(),
                screenHeight * 3 / 4f,
                location[0] + (binding.bottomLayout.webMenu.width / 2).toFloat(),
                location[1] - (binding.bottomLayout.webMenu.height / 2).toFloat()
            )
        }

        val animator = ObjectAnimator.ofFloat(
            binding.ivAnimDownload,
            View.X,
            View.Y,
            path
        ).apply {
            duration = 800L
            interpolator = AccelerateInterpolator()
            start()
        }
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.ivAnimDownload.visibility = View.INVISIBLE
                binding.ivAnimDownload.x = screenWidth / 2f
                binding.ivAnimDownload.y = screenHeight / 2f
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    companion object {
        /**
         * Writes the argument before the fragment is attached, so setupWebView can read
         * urlRequest.
         */
        fun newInstance(url: String) = BrowserFragment().apply { urlRequest = url }
    }
}
