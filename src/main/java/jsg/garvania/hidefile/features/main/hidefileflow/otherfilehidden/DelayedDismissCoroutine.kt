/*
 * After a 300 ms pause, ends the fragment's progress state: it lets the screen sleep again,
 * dismisses and clears the progress dialog, and resets the activity window.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import common.WindowUtils

internal class DelayedDismissCoroutine(private val fragment: OtherFileFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(300)
        this.fragment.view?.keepScreenOn = false
        this.fragment.progressDialog?.dismiss()
        // Nulling the field after dismissal means a later call finds no dialog and skips the
        // dismiss.
        this.fragment.progressDialog = null
        // requireActivity throws if the fragment is no longer attached when the delay ends.
        val activity = this.fragment.requireActivity()
        WindowUtils.resetWindowState(activity)
    }
}
