/*
 * Sealed set of browser navigation actions implementing Event. Objects carry no data, while Browse
 * and VideoPlayer carry the IDs they need.
 */
package jsg.garvania.hidefile.features.main.browser

import event.Event

sealed class BrowserAction : Event {
    object Back : BrowserAction()
    object Download : BrowserAction()
    object History : BrowserAction()
    object Home : BrowserAction()
    object WebTab : BrowserAction()
    data class Browse(val tabId : String, val url : String) : BrowserAction()
    data class VideoPlayer(val id : String) : BrowserAction()

}
