/*
 * Calls the wrapped owner function on every invoke, returning its ViewModelStoreOwner without
 * caching it.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelInitializer(val owner: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return owner()
    }

}
