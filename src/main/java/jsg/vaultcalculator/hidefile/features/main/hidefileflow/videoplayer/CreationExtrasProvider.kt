/*
 * Supplies view model creation extras, using the optional provider's result first and otherwise
 * the lazily resolved owner's defaults.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only here, and both a null provider and a null result from it
        // reach this fallback.
        return provider?.invoke() ?: lazy.value.run {
            if (this is HasDefaultViewModelProviderFactory) {
                defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
