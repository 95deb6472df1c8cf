/*
 * Supplies the ViewModelStore of the fragment's host activity, so view models fetched through it
 * are shared at activity scope.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }
}
