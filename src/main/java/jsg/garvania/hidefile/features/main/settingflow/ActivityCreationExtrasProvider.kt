package jsg.garvania.hidefile.features.main.settingflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Cung cấp giá trị [CreationExtras] để hỗ trợ quá trình khởi tạo ViewModel, ưu tiên theo thứ tự:
 *  1. Nếu [extrasProducer] khác null, dùng kết quả của hàm này.
 *  2. Nếu không, lấy default extras của Activity chứa [fragment].
 */
private class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // The activity is looked up only when extrasProducer is null; a detached fragment then
        // throws from requireActivity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
