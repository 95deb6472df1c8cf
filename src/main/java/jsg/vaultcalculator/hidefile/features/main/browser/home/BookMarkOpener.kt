/*
 * Forwards each bookmark string passed in to the fragment's openBookMark.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.home

internal class BookMarkOpener(private val fragment: WebHomeFragment) : (String) -> Unit {
    override fun invoke(item: String) = fragment.openBookMark(item)
}
