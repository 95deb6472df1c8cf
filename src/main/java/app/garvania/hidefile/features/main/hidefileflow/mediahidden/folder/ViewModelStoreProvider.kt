/*
 * Returns the lazy owner's ViewModelStore, and reading owner.value resolves the owner if that has
 * not happened yet.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
