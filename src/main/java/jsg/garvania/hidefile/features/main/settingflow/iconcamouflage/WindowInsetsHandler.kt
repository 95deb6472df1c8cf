/*
 * Accepts a view and returns without applying insets, padding or any other change.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import android.view.View

internal object WindowInsetsHandler: (View) -> Unit {
    // Intentionally does nothing.
    override fun invoke(view: View) {
    }

}
