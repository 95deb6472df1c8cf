/*
 * Passes the fragment's file type and the folder dialog's input text to the presenter's addFolder,
 * with the third argument fixed to true.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel

internal class HideSelectedAction(
    private val fragment: HiddenMediaListFragment,
) : () -> Unit {
    override fun invoke() {
        val parentVM: HideFileHostViewModel = fragment.presenter
        val fileType = fragment.getFileType()
        val folderDialog = fragment.getFolderDialog()
        // When getFolderDialog returns null, the name passed is an empty string rather than null.
        val name = folderDialog?.inputText ?: ""
        parentVM.addFolder(fileType, name, true)
    }
}
