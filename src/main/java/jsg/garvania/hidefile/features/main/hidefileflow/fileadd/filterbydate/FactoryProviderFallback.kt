/*
 * Supplies the ViewModelProvider.Factory for a lazily resolved store owner, and falls back to the
 * fragment's own default factory.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProviderFallback(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner here; if the owner does not implement
        // HasDefaultViewModelProviderFactory, the as? cast gives null and the fragment's factory
        // is used.
        val candidate = viewModelLazy.value as? HasDefaultViewModelProviderFactory
        return candidate?.let { it.defaultViewModelProviderFactory }
            ?: fragment.defaultViewModelProviderFactory
    }
}
