/*
 * Function object forwarding a no-argument call to the fragment's onSelectMode.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.home

internal class SelectModeHandler(private val fragment: WebHomeFragment) : () -> Unit {
    override fun invoke() = fragment.onSelectMode()
}
