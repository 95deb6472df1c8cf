/*
 * Gives the ViewModelStore of an owner that is resolved through a Lazy, so the first call triggers
 * the owner's resolution.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class FragmentStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
