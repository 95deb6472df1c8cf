package jsg.garvania.hidefile.features.main.settingflow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Cung cấp giá trị [CreationExtras] để hỗ trợ quá trình khởi tạo ViewModel, ưu tiên theo thứ tự:
 *  1. Nếu [extrasProducer] khác null, dùng kết quả của hàm này.
 *  2. Nếu owner trong [ownerLazy] có hỗ trợ [HasDefaultViewModelProviderFactory], lấy ViewModel extras từ đó.
 *  3. Nếu không, dùng [CreationExtras.Empty].
 */
private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : (() -> CreationExtras) {
    /**
     * ownerLazy is read only when extrasProducer is null, so a supplied producer never forces the
     * owner to resolve.
     */
    override fun invoke(): CreationExtras {
        // 1) Ưu tiên nếu người gọi cung cấp extrasProducer riêng
        extrasProducer?.let { return it() }

        // 2) Kiểm tra owner hỗ trợ default extras
        (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.run {
            // The following let returns these extras, so step 3 is reached only for owners without
            // the interface.
            defaultViewModelCreationExtras
        }?.let { return it }

        // 3) fallback sang CreationExtras.Empty
        return CreationExtras.Empty
    }
}
