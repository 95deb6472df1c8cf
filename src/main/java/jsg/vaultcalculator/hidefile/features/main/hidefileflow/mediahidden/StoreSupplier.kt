/*
 * Supplies the ViewModelStore of whatever m0_2.a returns for ownerLazy, calling m0_2.a afresh each
 * time it is invoked.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import androidx.fragment.app.m0_2
import androidx.lifecycle.ViewModelStoreOwner
import cb.g_2

class StoreSupplier(
    private val ownerLazy: g_2<ViewModelStoreOwner>,
) : Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = m0_2.a(ownerLazy).viewModelStore
}
