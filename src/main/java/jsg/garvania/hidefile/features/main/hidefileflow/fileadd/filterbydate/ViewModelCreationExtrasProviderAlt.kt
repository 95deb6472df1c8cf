/*
 * Resolves CreationExtras by preferring what the optional provider returns, then the default
 * extras of the lazy owner if it implements HasDefaultViewModelProviderFactory, and finally
 * CreationExtras.Empty.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProviderAlt(
    private val ownerProvider: Function0<*>?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The provider is invoked first, so the lazy owner is never resolved when the provider
        // supplies extras.
        val ownerExtras = ownerProvider?.invoke() as CreationExtras?
        return ownerExtras
            ?: (viewModelLazy.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
