/*
 * A click handler that does nothing for any view.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import android.view.View

object EmptyViewClickAction : (View) -> Unit {
    override fun invoke(p1: View) {

    }
}
