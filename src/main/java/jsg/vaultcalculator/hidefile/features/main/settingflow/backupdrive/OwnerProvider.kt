/*
 * Exposes an owner producer as a function object, and each call reruns the producer without
 * caching.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
