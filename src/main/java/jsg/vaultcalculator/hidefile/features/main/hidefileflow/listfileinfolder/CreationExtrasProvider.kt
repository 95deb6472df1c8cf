/*
 * Supplies CreationExtras for a view model lookup by trying three sources in order: the given
 * producer, then the owner's default extras, then an empty set.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val producer: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is only resolved when the producer is absent or returns null.
        return producer?.invoke()
            ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
