/*
 * Chooses the lazily resolved owner's default view model factory when it has one, falling back to
 * the host fragment's own default.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class HostFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is first resolved when a factory is requested.
        return lazy.value.run {
            if (this is HasDefaultViewModelProviderFactory){
                defaultViewModelProviderFactory
            }else null
        } ?: fragment.defaultViewModelProviderFactory
    }
}
