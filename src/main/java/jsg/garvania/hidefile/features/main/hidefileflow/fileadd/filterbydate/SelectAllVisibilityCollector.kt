/*
 * Flow collector that shows or hides the fragment's select-all button for each Boolean it
 * receives. Hiding uses GONE, so the hidden button takes no layout space. It reads
 * fragment.binding on every emission, so values should only arrive while the binding is available.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.fileadd.filterbydate.BaseFileAddFragment
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class SelectAllVisibilityCollector(
    private val fragment: BaseFileAddFragment
) : FlowCollector<Boolean> {

    suspend fun setSelectAllVisible(visible: Boolean) {
        fragment.binding.run {
            selectAllButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override suspend fun emit(isSelectAllVisible: Boolean) =
        setSelectAllVisible(isSelectAllVisible)
}
