package jsg.garvania.hidefile.features.main.settingflow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Cung cấp [CreationExtras] cho việc khởi tạo ViewModel.
 *
 * @param extrasProducer Hàm sinh [CreationExtras]. Nếu null thì lấy extras mặc định từ owner.
 * @param ownerLazy [Lazy] chứa [ViewModelStoreOwner].
 */
private class FragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // ownerLazy is touched only when extrasProducer is null. An owner lacking
        // HasDefaultViewModelProviderFactory yields CreationExtras.Empty instead of failing.
        return extrasProducer?.invoke() ?: run {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras

                // Nếu không có fallback khác thì trả về Extras mặc định
                ?: CreationExtras.Empty
        }
    }
}
