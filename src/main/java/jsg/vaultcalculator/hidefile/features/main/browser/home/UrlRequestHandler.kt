/*
 * Forwards each requested URL string to the fragment's onRequestUrl.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.home

internal class UrlRequestHandler(private val fragment: WebHomeFragment) : (String) -> Unit {
    override fun invoke(url: String) = fragment.onRequestUrl(url)
}
