/*
 * Chooses the ViewModelProvider.Factory for view model creation, preferring the default factory of
 * the object m0_2.a yields for ownerLazy.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import androidx.fragment.app.Fragment
import androidx.fragment.app.m0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import cb.g_2

class ProviderFactorySupplier(
    private val fragment: Fragment,
    private val ownerLazy: g_2<ViewModelStoreOwner>,
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        var factory: androidx.lifecycle.ViewModelProvider.Factory? = null
        // Only an object implementing HasDefaultViewModelProviderFactory sets factory; otherwise
        // factory stays null and the fragment's default factory is returned below.
        m0_2.a(ownerLazy).let { info ->
            if (info is HasDefaultViewModelProviderFactory)
                factory = info.defaultViewModelProviderFactory
        }
        return factory?.takeIf { it != null } ?: fragment.defaultViewModelProviderFactory
    }
}
