/*
 * Stateless function object that binds an already inflated root view to
 * FragmentTabFolderHiddenBinding wherever a (View) -> binding function is expected.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import android.view.View
import jsg.vaultcalculator.hidefile.databinding.FragmentTabFolderHiddenBinding

internal object FolderBindingFunction : (View) -> FragmentTabFolderHiddenBinding {
    override fun invoke(p0: View): FragmentTabFolderHiddenBinding {
        return FragmentTabFolderHiddenBinding.bind(p0)
    }
}
