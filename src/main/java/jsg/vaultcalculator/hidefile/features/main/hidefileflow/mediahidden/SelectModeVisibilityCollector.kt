/*
 * Flow collector that shows the select-mode button for each true value and removes it from the
 * layout (GONE) for each false value.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class SelectModeVisibilityCollector(
    private val fragment: BaseMediaHiddenFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.btnSelectMode.visibility =
            if (value) View.VISIBLE else View.GONE
    }
}
