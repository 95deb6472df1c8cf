/*
 * Waits 50 milliseconds without blocking the thread, then selects all text in the search bar's URL
 * input field.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SelectAllDelayedCoroutine(
    private val browser: BrowserFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(50)
        browser.binding.searchBar.urlInput.selectAll()
    }
}
