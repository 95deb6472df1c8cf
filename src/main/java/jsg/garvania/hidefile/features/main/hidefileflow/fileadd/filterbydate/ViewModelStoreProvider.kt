/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call initialises the lazy,
 * and later calls reuse that owner.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}
