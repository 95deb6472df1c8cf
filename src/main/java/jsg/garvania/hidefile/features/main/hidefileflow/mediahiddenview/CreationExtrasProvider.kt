/*
 * Resolves ViewModel creation extras lazily, preferring a caller-supplied producer and otherwise
 * using the hosting activity's defaults.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras: the given producer's result if any, else the activity's defaults.
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // A missing producer and a producer that returns null both fall through to the activity.
        if (producer != null) {
            val extras = producer()
            if (extras != null) {
                return extras
            }
        }
        // requireActivity throws if the fragment is not attached.
        val extras = fragment.requireActivity().defaultViewModelCreationExtras
        return extras
    }
}
