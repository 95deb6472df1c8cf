/*
 * Casts each provider result to a store owner, and any other result fails the cast.
 */
package jsg.vaultcalculator.hidefile.features.main.mainflow

import androidx.lifecycle.ViewModelStoreOwner

class HostStoreOwnerProvider(private val provider: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
