/*
 * Returns the hosting activity's default ViewModel factory, looking up the activity on every call
 * rather than when the object is built.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the default `ViewModelProvider.Factory` of the hosting Activity.
 */
class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException if this is called while the fragment has no
     * activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
