/*
 * Yields CreationExtras from the private producer if present, otherwise from the lazily resolved
 * owner.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class HostCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            val owner = owner.value

            // Reaching here forces owner.value, so the owner must be resolvable at this point, and
            // non-default owners give CreationExtras.Empty.
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }

}
