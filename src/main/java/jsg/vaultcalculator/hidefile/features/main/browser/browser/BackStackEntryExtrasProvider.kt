/*
 * Produces CreationExtras for a view model lookup, preferring a caller-supplied producer and
 * otherwise deriving them from a lazily resolved store owner.
 */
package jsg.vaultcalculator.hidefile.features.main.browser.browser

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class BackStackEntryExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * The owner is resolved only when no producer is given or the producer returns null; owners
     * without a default factory yield CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: ownerLazy.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
