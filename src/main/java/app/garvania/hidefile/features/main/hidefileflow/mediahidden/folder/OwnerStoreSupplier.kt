/*
 * Passes each invocation straight to the owner producer, with no caching, so the owner is looked
 * up anew on every call.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
