/*
 * Supplies CreationExtras for a ViewModel request, using the caller's producer when one is given
 * and otherwise the owner's defaults.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            val owner = owner.value

            // The lazy owner is resolved only when no producer exists, and owners without default
            // extras yield CreationExtras.Empty.
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }

}
