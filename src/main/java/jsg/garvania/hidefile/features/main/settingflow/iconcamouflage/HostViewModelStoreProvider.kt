/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving that owner on first invoke.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HostViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>, ) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }

}
