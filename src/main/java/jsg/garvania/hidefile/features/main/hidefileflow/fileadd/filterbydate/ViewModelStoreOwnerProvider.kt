/*
 * Casts the wrapped provider's result to ViewModelStoreOwner on each call; any other result throws
 * ClassCastException.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProvider: Function0<*>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider.invoke() as ViewModelStoreOwner
    }
}
