/*
 * Function object that yields the CreationExtras for creating a ViewModel, preferring the caller's
 * supplier whenever it exists and returns non-null.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val supplier: (() -> CreationExtras)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = supplier?.invoke()
        if (extras != null) {
            return extras
        }
        // Fall back to the owner's default extras, or empty ones.
        val owner: ViewModelStoreOwner = viewModelLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
