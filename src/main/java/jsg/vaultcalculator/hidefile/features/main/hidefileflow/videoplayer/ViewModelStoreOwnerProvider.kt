/*
 * Casts the wrapped provider's result to a store owner on each call, and null or any other type
 * fails the cast.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.videoplayer

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
