/*
 * Supplies creation extras from the given producer when it is set and returns non-null, and
 * otherwise from the host activity's defaults.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProvider(
    private val producer: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the activity.
        val extras = producer?.invoke()
        return if (extras != null) extras else this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
