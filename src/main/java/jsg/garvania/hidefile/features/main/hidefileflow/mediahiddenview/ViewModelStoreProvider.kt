/*
 * Returns the activity's ViewModelStore, so view models are shared with other users of that
 * activity's store and can outlive the fragment.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore for activity-scoped view models.
 */
class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    /**
     * Same attachment precondition as requireActivity.
     */
    override fun invoke(): ViewModelStore {
        val viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
