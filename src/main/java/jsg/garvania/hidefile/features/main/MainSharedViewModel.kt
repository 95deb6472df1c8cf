/*
 * Shares main-screen state across screens: it relays MainSharedEvent signals through a hot flow,
 * turns MainAction requests into MainEvent dispatches and adds bookmark rows. All coroutines run
 * in viewModelScope and stop when the view model is cleared.
 */
package jsg.garvania.hidefile.features.main

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.example.base.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.BookmarkDao
import app.entity.MediaFile
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainSharedViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val bookMarkDbRepository: BookmarkDao,
    app: Application
) : BaseViewModel2(handle, app) {

    private val application2 = app
    /**
     * With no replay and no buffer, emit waits for current collectors, and a signal sent while
     * nobody collects is lost.
     */
    val events: MutableSharedFlow<MainSharedEvent> = MutableSharedFlow()

    fun handleAction(action: MainSharedEvent) {
        viewModelScope.launch {
            events.emit(action)
        }
    }

    /**
     * The when is exhaustive, so each new MainAction case needs its own branch here.
     */
    fun sendAction(action: MainAction) {
        dispatchEvent(
            when (action) {
                is MainAction.OpenFile -> MainEvent.OpenHideFileFlowEvent(action.targetScreen)
                is MainAction.OpenSetting -> MainEvent.OpenSettingFlowEvent(action.targetScreen)
                is MainAction.OpenFeedback -> MainEvent.OpenFeedbackEvent(action.isFromRate)
                MainAction.RateApp -> MainEvent.RateEvent
                MainAction.RemoveAds -> MainEvent.ShareEvent
                MainAction.ChangeLanguage -> MainEvent.RefreshEvent
            }
        )
    }

    override fun loadData() {
        dispatchEvent(MainEvent.StartEvent)
    }

    /**
     * Inserts the three entries in order in one coroutine, and nothing here checks for existing
     * rows.
     */
    fun addDefaultBookmarks() {
        val defaultBookmarks = listOf(
            MediaFile(url = "https://www.youtube.com/", title = "Youtube"),
            MediaFile(url = "https://www.facebook.com/", title = "Facebook"),
            MediaFile(url = "https://www.google.com", title = "Google")
        )
        viewModelScope.launch {
            defaultBookmarks.forEach { bookMarkDbRepository.insert(it) }
        }
    }

    /**
     * Follows the same pattern, passing two URLs straight to insertUrl.
     */
    fun openDefaultSites() {
        viewModelScope.launch {
            bookMarkDbRepository.insertUrl("https://twitter.com/")
            bookMarkDbRepository.insertUrl("https://www.bing.com/")
        }
    }
}
