/*
 * Returns the host activity's ViewModelStore, so ViewModels stored there are scoped to that
 * activity.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
