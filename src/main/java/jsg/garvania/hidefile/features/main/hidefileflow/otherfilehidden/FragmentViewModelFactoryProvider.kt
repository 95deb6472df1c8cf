/*
 * Supplies the host activity's default view model factory, read fresh on each call through
 * requireActivity, which throws when the fragment is detached.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryProvider(private val fragment: Fragment) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
