/*
 * Lazily yields the hosting activity's default ViewModel factory for the fragment to use.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    /**
     * requireActivity throws if the fragment is not attached, so call this only after attachment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
