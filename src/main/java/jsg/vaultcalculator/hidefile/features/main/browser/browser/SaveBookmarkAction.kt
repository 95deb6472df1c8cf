/*
 * Saves the current WebView page as a bookmark with the given URL list, then expands the app bar,
 * dismisses the dialog and plays the download animation.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import app.garvania.hidefile.dialog.DownloadDialog
import kotlin.jvm.internal.Lambda

internal class SaveBookmarkAction(
    private val browser: BrowserFragment,
    private val listUrl: List<String>,
    private val dialog: DownloadDialog
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        saveAndDismiss()
    }

    fun saveAndDismiss() {
        browser.browserViewModel.saveBookmark(
            browser.binding.webView.url.toString(),
            listUrl
        )
        browser.binding.appBar.setExpanded(true, true)
        dialog.dismiss()
        browser.playDownloadAnimation()
    }
}
