/*
 * Casts each value from the wrapped producer to ViewModelStoreOwner; any other result, null
 * included, makes the cast throw.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplier(
    private val ownerProducer: Function0<Any?>,
) : Function0<androidx.lifecycle.ViewModelStoreOwner> {
    override fun invoke(): androidx.lifecycle.ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
