/*
 * Picks the ViewModelProvider.Factory for a view model: the default factory of the object m0_2.a
 * yields for ownerLazy when that object has one, otherwise the fragment's own default factory.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import androidx.fragment.app.Fragment
import androidx.fragment.app.m0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import cb.g_2

class BackStackProviderFactorySupplier(
    private val fragment: Fragment,
    private val ownerLazy: g_2<ViewModelStoreOwner>,
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        var factory: androidx.lifecycle.ViewModelProvider.Factory? = null
        m0_2.a(ownerLazy).let { info ->
            if (info is HasDefaultViewModelProviderFactory)
                factory = info.defaultViewModelProviderFactory
        }
        // An object that does not implement HasDefaultViewModelProviderFactory leaves factory
        // null, so the fragment's factory is used.
        return factory?.takeIf { it != null } ?: fragment.defaultViewModelProviderFactory
    }
}
