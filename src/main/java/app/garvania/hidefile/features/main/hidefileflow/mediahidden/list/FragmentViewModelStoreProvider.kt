/*
 * Returns the activity's ViewModelStore, so ViewModels kept there outlive the fragment and are
 * shared by fragments of that activity.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the `ViewModelStore` of the hosting Activity.
 */
class FragmentViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
