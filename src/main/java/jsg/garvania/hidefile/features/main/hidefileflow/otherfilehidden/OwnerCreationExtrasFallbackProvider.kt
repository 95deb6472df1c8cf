/*
 * Resolves creation extras in three steps: the producer's result if non-null, then the lazily
 * resolved owner's defaults when it exposes them, and finally the empty extras.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasFallbackProvider(
    private val producer: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = this.producer?.invoke() ?: run {
            // Reading value here forces the lazy owner, so it is resolved only when the producer
            // gives nothing.
            val owner = this.owner.value
            var defExtras: CreationExtras? = null
            if (owner is HasDefaultViewModelProviderFactory) {
                defExtras = owner.defaultViewModelCreationExtras
            }
            defExtras
        }
        return if (extras != null) extras else CreationExtras.Empty
    }
}
