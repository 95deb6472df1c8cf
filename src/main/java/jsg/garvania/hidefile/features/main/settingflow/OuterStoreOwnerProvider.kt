package jsg.garvania.hidefile.features.main.settingflow

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Ép kiểu kết quả của [ownerProducer] thành [ViewModelStoreOwner].
 */
private class OuterStoreOwnerProvider(
    private val ownerProducer: () -> Any?,
) : (() -> ViewModelStoreOwner) {
    /**
     * Throws if the producer returns null or a value that is not a ViewModelStoreOwner.
     */
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
