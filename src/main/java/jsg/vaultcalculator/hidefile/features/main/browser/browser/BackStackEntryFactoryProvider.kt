/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved store owner, so view models created
 * through it use that owner's default factory when it offers one.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BackStackEntryFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Reading ownerLazy.value here forces the owner to be resolved; if it offers no default
     * factory, the fragment's own default factory is used instead.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerLazy.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
