/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is resolved on the first
 * invocation rather than at construction.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BackStackEntryStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
