package jsg.garvania.hidefile.features.main.browser

import e4.Event

/**
 * Object cases are single shared instances; the data classes carry a payload and compare by value.
 */
sealed class BrowserAction : Event {
    object GoBack : BrowserAction()
    object Download : BrowserAction()
    object History : BrowserAction()
    object RefreshPage : BrowserAction()
    object OpenDownloads : BrowserAction()
    data class OpenWebBrowser(val fragmentTag : String, val url : String) : BrowserAction()
    data class OpenVideoPlayer(val videoPath : String) : BrowserAction()

}
