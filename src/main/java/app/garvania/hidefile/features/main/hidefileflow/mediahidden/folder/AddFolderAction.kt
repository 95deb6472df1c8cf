/*
 * Callback that forwards each invocation to the fragment presenter's removeFolders.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

internal class AddFolderAction(
    private val fragment: HiddenFolderFragment
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.removeFolders()
    }
}
