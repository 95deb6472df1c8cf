/*
 * Returns the store held by the lazily resolved owner, resolving that owner on the first call.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HostStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
