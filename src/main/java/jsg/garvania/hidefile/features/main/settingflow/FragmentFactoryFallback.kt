/*
 * Picks the ViewModel factory for a lazily resolved owner, and reading ownerLazy resolves that
 * owner on the first call. An owner implementing HasDefaultViewModelProviderFactory supplies its
 * own default factory; otherwise the fragment's default factory is used.
 */
package jsg.garvania.hidefile.features.main.settingflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class FragmentFactoryFallback(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
