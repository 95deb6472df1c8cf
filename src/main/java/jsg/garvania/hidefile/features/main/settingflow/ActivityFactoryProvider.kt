/*
 * Returns the host activity's default ViewModel factory, and calling it before the fragment is
 * attached throws.
 */
package jsg.garvania.hidefile.features.main.settingflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryProvider(
    private val fragment: Fragment,
) : (() -> ViewModelProvider.Factory) {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
