/*
 * Returns the host activity's default ViewModelProvider.Factory at invocation time;
 * requireActivity throws IllegalStateException if the fragment is not attached then.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FragmentFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
