/*
 * Resolves CreationExtras for view model creation: the optional producer's result if it is
 * non-null, else the default extras of the object m0_2.a returns for ownerLazy.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import androidx.fragment.app.m0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import cb.g_2

class ExtrasSupplier(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerLazy: g_2<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras: CreationExtras? = this.extrasProducer?.invoke()
        // That object is consulted only here, after the producer gives null or is absent; an
        // object without default extras yields Empty.
        return extras ?: m0_2.a(ownerLazy).let { info ->
            if (info is HasDefaultViewModelProviderFactory)
                info.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
