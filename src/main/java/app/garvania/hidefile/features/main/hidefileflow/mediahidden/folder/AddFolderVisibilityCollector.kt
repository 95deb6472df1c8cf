/*
 * Flow collector that shows the fragment's btnAddFolder button for each true value and sets it
 * GONE, which frees its layout space, for false.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class AddFolderVisibilityCollector(
    private val fragment: HiddenFolderFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.btnAddFolder.visibility = if (value) View.VISIBLE else View.GONE
    }
}
