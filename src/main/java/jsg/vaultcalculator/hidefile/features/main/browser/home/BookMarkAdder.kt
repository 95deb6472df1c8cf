/*
 * Function object forwarding a no-argument call to the fragment's addBookMark.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.home

internal class BookMarkAdder(private val fragment: WebHomeFragment) : () -> Unit {
    override fun invoke() = fragment.addBookMark()
}
