/*
 * Reports whether the current tab's list has items, checking files for FILE and folders for
 * FOLDER; a null list counts as empty.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

internal object HasSelectionSuspendFunction :
    suspend (List<Any?>?, List<Any?>?, HiddenItemType) -> Boolean {
    override suspend fun invoke(files: List<Any?>?, folders: List<Any?>?, tabType: HiddenItemType): Boolean {
        return tabType == HiddenItemType.FILE && !files.isNullOrEmpty() ||
                tabType == HiddenItemType.FOLDER && !folders.isNullOrEmpty()
    }
}
