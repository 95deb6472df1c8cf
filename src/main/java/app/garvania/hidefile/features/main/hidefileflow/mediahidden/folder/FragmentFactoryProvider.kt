/*
 * Supplies the ViewModelProvider.Factory from the lazy owner when it offers a default factory, and
 * otherwise from the given fragment's own default factory.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast yields null for owners without HasDefaultViewModelProviderFactory, which
        // triggers the fragment fallback.
        val defaultFactoryOwner = owner.value as? HasDefaultViewModelProviderFactory
        return defaultFactoryOwner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
