/*
 * Turns a bare address into a full URL by probing scheme prefixes on the IO dispatcher, then loads
 * the chosen URL into the fragment's WebView.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadUrlCoroutine(
    private val url: String,
    private val browser: BrowserFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Prefixes are tried in this order, so for example.com the plain https form wins over http
        // when both answer.
        val listUrl: List<String> = listOf("https://", "http://", "https://www.", "http://www.")
        var urlValid = "https://$url"
        // Keep the first prefixed address that answers; otherwise fall back to https
        withContext(Dispatchers.IO) {
            for (i in listUrl.indices) {
                val item = listUrl[i]
                val fullUrl = item + url
                if (browser.isUrlReachable(fullUrl)) {
                    urlValid = fullUrl
                    break
                }
            }
        }
        // This runs after withContext returns, back on the coroutine's original context rather
        // than the IO dispatcher.
        browser.binding.webView.loadUrl(urlValid)
    }
}
