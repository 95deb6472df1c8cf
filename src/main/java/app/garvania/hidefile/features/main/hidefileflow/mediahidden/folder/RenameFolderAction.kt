/*
 * Callback that renames the folder captured at construction to the input dialog's text, which is
 * read at invoke time rather than at construction.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import jsg.vaultcalculator.hidefile.domain.data.FolderModel

internal class RenameFolderAction(
    private val fragment: HiddenFolderFragment,
    private val folderSelected: FolderModel
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.renameFolder(folderSelected, fragment.inputDialog.inputText)
    }
}
