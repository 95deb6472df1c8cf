package jsg.garvania.hidefile.features.main.browser

/**
 * What the browser's view model tells its pages and lists. The page events carry the fragment tag
 * of the tab they are meant for; other pages ignore them.
 */
sealed class BrowserEvent {
    data class GoBack(val tag: String) : BrowserEvent()
    data class PauseVideo(val tag: String) : BrowserEvent()
    data class CaptureBitmap(val tag: String) : BrowserEvent()
    data class UrlInput(val tag: String, val url: String) : BrowserEvent()
    data class ItemsChecked(val checked: Boolean) : BrowserEvent()
    object DeleteSelected : BrowserEvent()
    data class SelectAllChanged(val checked: Boolean) : BrowserEvent()
    data class RemoveEnabledChanged(val enabled: Boolean) : BrowserEvent()
    data class ScrollToDownload(val downloadId: Long) : BrowserEvent()
    object Close : BrowserEvent()
}
