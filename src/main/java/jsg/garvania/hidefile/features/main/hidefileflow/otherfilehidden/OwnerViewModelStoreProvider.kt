/*
 * Reads the store from the lazy owner on each call; the owner itself is resolved on the first
 * access of the lazy.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = this.owner.value.viewModelStore
}
