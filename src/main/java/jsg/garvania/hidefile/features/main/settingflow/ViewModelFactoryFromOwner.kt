package jsg.garvania.hidefile.features.main.settingflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lấy [ViewModelProvider.Factory] từ owner, nếu không có thì dùng factory mặc định của fragment.
 *
 * @param fragment Fragment cấu thành.
 * @param ownerLazy [Lazy] chứa [ViewModelStoreOwner].
 */
private class ViewModelFactoryFromOwner(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelProvider.Factory) {
    /**
     * Nothing is cached: ownerLazy is read on every call, and an owner without the interface falls
     * back to the fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
