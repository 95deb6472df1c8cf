/*
 * Closed set of WebView events; only OnLoadResource and OnPageFinished carry data, and
 * OnPageFinished keeps its url private.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

sealed class WebViewEvent {
    object Reset: WebViewEvent()
    data class OnLoadResource(val listUrl: List<String>): WebViewEvent()
    data class OnPageFinished(private val url: String): WebViewEvent()
    object Idle: WebViewEvent()
}
