/*
 * Same as StoreOwnerResolver, but with an explicit invoke call: the producer runs again on each
 * call and its result is not kept.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import androidx.lifecycle.ViewModelStoreOwner

private class StoreOwnerResolverCopy(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
