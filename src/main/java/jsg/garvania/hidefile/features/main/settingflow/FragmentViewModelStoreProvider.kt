package jsg.garvania.hidefile.features.main.settingflow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lấy [ViewModelStore] của owner.
 *
 * @param ownerLazy [Lazy] chứa [ViewModelStoreOwner].
 */
private class FragmentViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelStore) {
    /**
     * The first call resolves ownerLazy, so its initializer runs at that point.
     */
    override fun invoke() = ownerLazy.value.viewModelStore
}
