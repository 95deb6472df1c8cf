package jsg.garvania.hidefile.features.main.settingflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class FragmentFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelProvider.Factory) {
    /**
     * The owner is resolved on every call; an owner without HasDefaultViewModelProviderFactory
     * gets the fragment's default factory.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val extrasOwner = ownerLazy.value
        // Ưu tiên factory do owner cung cấp, sau đó mới dùng factory mặc định của fragment
        return (extrasOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
