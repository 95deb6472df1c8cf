/*
 * Calls the wrapped producer on every invocation and keeps nothing, so each call may return a
 * different owner.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import androidx.lifecycle.ViewModelStoreOwner

private class StoreOwnerResolver(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
