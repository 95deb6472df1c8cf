/*
 * Supplies CreationExtras using the same fallback order as CreationExtrasProvider: the optional
 * producer, then the owner's default extras, then CreationExtras.Empty.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer and a null result both fall through to the owner.
        extrasProducer?.invoke()?.let { return it }
        // Reading owner.value here resolves the lazy owner only after the producer gave nothing.
        val defaultFactoryOwner = owner.value as? HasDefaultViewModelProviderFactory
        return if (defaultFactoryOwner != null) {
            defaultFactoryOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
