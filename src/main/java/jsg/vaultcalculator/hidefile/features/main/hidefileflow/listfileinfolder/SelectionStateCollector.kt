/*
 * Forwards each Boolean that a flow emits to the fragment's updateSelection, one value at a time
 * in emission order.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import kotlinx.coroutines.flow.FlowCollector
import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.BaseListFileInFolderFragment

private class SelectionStateCollector(
    private val fragment: BaseListFileInFolderFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.updateSelection(value)
    }
}
