/*
 * Click handler object that takes a view and ignores it.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

import android.view.View

internal object IgnoreViewClickAction : (View) -> Unit {
    override fun invoke(v: View) {
        // No-op callback.
    }
}
