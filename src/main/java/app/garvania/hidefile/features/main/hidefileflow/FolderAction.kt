/*
 * Closed set of folder actions: an idle object, a rename holding one FolderModel, and a move
 * holding a folder list.
 */
package app.garvania.hidefile.features.main.hidefileflow

import jsg.vaultcalculator.hidefile.domain.data.FolderModel

sealed class FolderAction {
    object Idle: FolderAction()

    data class RenameFolder(
        val item: FolderModel
    ) : FolderAction()

    data class UpdateListFolderFromMove(
        val listFolder: List<FolderModel>
    ) : FolderAction()
}
