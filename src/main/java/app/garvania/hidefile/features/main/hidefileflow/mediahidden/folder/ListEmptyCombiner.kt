/*
 * True only for a non-null, non-empty list outside selection mode; a null or empty list gives
 * false.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

internal class ListEmptyCombiner : suspend (List<*>?, Boolean) -> Boolean {
    override suspend fun invoke(listFolder: List<*>?, isSelectionMode: Boolean): Boolean {
        return !listFolder.isNullOrEmpty() && !isSelectionMode
    }
}
