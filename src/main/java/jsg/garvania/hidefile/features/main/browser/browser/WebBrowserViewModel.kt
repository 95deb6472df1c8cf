/*
 * Holds state for one browser page: its title, URL and favicon. Load progress and the bookmark,
 * favorite and paused flags are state flows, and two shared flows carry navigation and WebView
 * events. Every method launches on viewModelScope, so its work stops when the view model is
 * cleared.
 */
package jsg.garvania.hidefile.features.main.browser.browser

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.dao.BookmarkRepository as BookMarkDbRepository
import jsg.vaultcalculator.hidefile.features.main.browser.browser.UrlChangeEvent
import jsg.vaultcalculator.hidefile.features.main.browser.browser.WebViewEvent
import com.example.base.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WebBrowserViewModel @Inject constructor(
    private val app: Application,
    private val bookMarkDbRepository: BookMarkDbRepository
) : BaseViewModel(app)  {

    /**
     * There is no replay or buffer. An event emitted while nothing collects is lost, and emit
     * suspends until every active collector takes it.
     */
    val openWebEvents = MutableSharedFlow<UrlChangeEvent>()
    val browserActions = MutableSharedFlow<WebViewEvent>()

    var pageTitle : String? = null
    var currentUrl : String? = null
    var favicon: Bitmap ?= null

    val progressState = MutableStateFlow(0)

    val bookmarkState = MutableStateFlow(false)

    val favoriteState = MutableStateFlow(false)

    /** Set while the page's fragment is paused; its WebView state is saved then. */
    val paused = MutableStateFlow(false)


    /**
     * Looks up the URL in the bookmark store and publishes the result. A result equal to the
     * current value does not notify collectors again.
     */
    fun checkBookmark(url : String){
        viewModelScope.launch {
            bookmarkState.value = bookMarkDbRepository.isBookmarked(url)
        }
    }

    fun sendAction(action : WebViewEvent){
        viewModelScope.launch {
            browserActions.emit(action)
        }
    }

    fun openBrowserEvent(){
        viewModelScope.launch {
            // currentUrl must be set before this call; a null URL throws NullPointerException
            // inside the coroutine.
            openWebEvents.emit(UrlChangeEvent.Navigate(currentUrl!!))
        }
    }
}
