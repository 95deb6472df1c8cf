package jsg.garvania.hidefile.features.main.settingflow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class OwnerCreationExtrasOrDefault(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : (() -> CreationExtras) {
    /**
     * A non-null extrasProducer always wins, even when the owner has its own defaults.
     */
    override fun invoke(): CreationExtras {
        // 1) Ưu tiên kết quả của extrasProducer nếu có
        extrasProducer?.let { return it() }

        // The owner is resolved here, after the producer check, so a supplied producer never
        // triggers ownerLazy.
        val extrasOwner = ownerLazy.value
        // 2) Kiểm tra owner hỗ trợ default extras
        if (extrasOwner is HasDefaultViewModelProviderFactory) return extrasOwner.defaultViewModelCreationExtras

        // 3) fallback sang CreationExtras.Empty
        return CreationExtras.Empty
    }
}
