/*
 * Returns the ViewModelStore of the lazily resolved owner, and the first call resolves that owner.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}
