/*
 * Toggles the select-all button for each emitted flag: true shows it, and false sets it to GONE.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragment
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class SelectAllVisibilityCollector(private val fragment: OtherFileFragment) : FlowCollector<Boolean> {
    override suspend fun emit(p1: Boolean) {
        // Each emission overwrites the previous visibility; no state is kept between emissions.
        this.fragment.binding.btnSelectAll.visibility = if (p1) View.VISIBLE else View.GONE
    }
}
