/*
 * Suspending predicate that is true only when the item type is FOLDER and isImportFile is true;
 * for example, FILE with true gives false.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.HiddenItemType

internal class FolderVisibilityCombiner : suspend (Boolean, HiddenItemType) -> Boolean {
    override suspend fun invoke(isImportFile: Boolean, type: HiddenItemType): Boolean {
        return type == HiddenItemType.FOLDER && isImportFile
    }
}
