/*
 * Click handler that ignores the clicked view and does nothing.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import android.view.View

private object NoOpClickHandler : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
