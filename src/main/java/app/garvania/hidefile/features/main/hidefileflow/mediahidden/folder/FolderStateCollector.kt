/*
 * Reacts to each selection-mode flag by setting the fragment's mode and fading the button
 * container, then refreshing the delete and rename buttons.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import app.viewutil.fadeVisibility
import kotlinx.coroutines.flow.FlowCollector

internal class FolderStateCollector(
    private val fragment: HiddenFolderFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.setSelectionMode(value)
        fragment.binding.grContainerButton.fadeVisibility(value)
        // An empty list, or one with no selected item, yields false.
        val hasSelected = fragment.folderAdapter.currentList.any { it.isSelected }
        fragment.updateDeleteRenameButtonVisibility(hasSelected)
    }
}
