/*
 * Supplies the ViewModel factory for a fragment. It uses the owner's default factory when the
 * lazily resolved owner provides one, and otherwise falls back to the fragment's own default
 * factory.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    // Prefers the owner's default factory, falling back to the fragment's own.
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
