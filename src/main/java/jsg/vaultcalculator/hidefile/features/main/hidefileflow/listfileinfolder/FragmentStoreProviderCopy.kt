/*
 * Same lookup as FragmentStoreProvider, written as an expression body: each call reads the store
 * of the lazily resolved owner.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class FragmentStoreProviderCopy(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
