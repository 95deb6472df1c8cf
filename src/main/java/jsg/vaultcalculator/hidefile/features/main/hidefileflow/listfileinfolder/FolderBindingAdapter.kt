/*
 * Turns a view into its FileListBinding, which is imported here under the name
 * FragmentListFileInFolderBinding.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import android.view.View
import app.binding.FileListBinding as FragmentListFileInFolderBinding

private object FolderBindingAdapter : (View) -> FragmentListFileInFolderBinding {
    override fun invoke(view: View): FragmentListFileInFolderBinding {
        // bind looks up the layout's child views inside the given view.
        return FragmentListFileInFolderBinding.bind(view)
    }
}
