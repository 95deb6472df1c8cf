/*
 * Passes a list to the fragment's create-folder dialog through a plain function type.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

/**
 * Bound reference to [MediaHiddenViewFragment.showDialogCreateFolder].
 */
internal class CreateFolderRef(private val receiver: Any?) : (List<*>) -> Unit {

    /**
     * The cast is checked on each call, not when constructed.
     */
    override fun invoke(p0: List<*>) {
        (receiver as MediaHiddenViewFragment).showDialogCreateFolder(p0)
    }
}
