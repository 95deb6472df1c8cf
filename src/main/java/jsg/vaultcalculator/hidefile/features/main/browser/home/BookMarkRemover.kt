/*
 * Forwards each bookmark string passed in to the fragment's removeBookMark.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.home

internal class BookMarkRemover(private val fragment: WebHomeFragment) : (String) -> Unit {
    override fun invoke(item: String) = fragment.removeBookMark(item)
}
