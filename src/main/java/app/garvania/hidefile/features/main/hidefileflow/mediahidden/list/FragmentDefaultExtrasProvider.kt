/*
 * Supplies CreationExtras: the caller's producer when one is given, otherwise the hosting
 * activity's defaults.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentDefaultExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * The fallback runs only when extrasProducer is null and calls requireActivity, which throws
     * when the fragment is detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
