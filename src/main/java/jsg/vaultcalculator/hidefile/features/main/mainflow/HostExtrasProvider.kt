/*
 * Gives creation extras from the optional provider when it yields some, else from the lazily
 * resolved owner's defaults, or else empty extras.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class HostExtrasProvider(
    private val provider: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return provider?.invoke() ?: lazy.value.run {
            if (this is HasDefaultViewModelProviderFactory) {
                defaultViewModelCreationExtras
            } else {
                // Owners without a default factory contribute no extras.
                CreationExtras.Empty
            }
        }
    }
}
