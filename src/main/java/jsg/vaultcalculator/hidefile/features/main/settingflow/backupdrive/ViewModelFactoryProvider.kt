/*
 * Chooses the factory for a ViewModel: the lazily resolved owner's default factory if the owner
 * provides one, otherwise the fragment's default factory.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = viewModelLazy.value
        val defaultFactory: ViewModelProvider.Factory? =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null
        // For example, an owner without HasDefaultViewModelProviderFactory gives null above, so
        // the fragment's factory is used.
        return defaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
