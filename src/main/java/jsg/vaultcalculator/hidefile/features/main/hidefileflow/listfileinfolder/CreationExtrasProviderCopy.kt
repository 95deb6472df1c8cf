/*
 * Supplies CreationExtras by the same fallback chain as CreationExtrasProvider: the producer's
 * result, then the owner's default extras, then CreationExtras.Empty.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProviderCopy(
    private val producer: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The parentheses group the two fallbacks, but elvis is right-associative anyway, so the
        // result matches the ungrouped form.
        return producer?.invoke()
            ?: ((lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)
    }
}
