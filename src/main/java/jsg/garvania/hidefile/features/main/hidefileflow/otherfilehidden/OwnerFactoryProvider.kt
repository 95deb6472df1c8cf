/*
 * Chooses a view model factory, first from the lazy owner when it offers a default factory, and
 * otherwise from the fragment itself.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        val owner = this.owner.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        var result: androidx.lifecycle.ViewModelProvider.Factory? = factory?.defaultViewModelProviderFactory
        // For example, an owner that is only a plain ViewModelStoreOwner takes this branch, and
        // the fragment's factory is returned.
        if (result == null) {
            result = this.fragment.defaultViewModelProviderFactory
        }
        return result
    }
}
