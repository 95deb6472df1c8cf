/*
 * Coroutine action that waits 300 milliseconds and then tears down the progress UI of the
 * fragment: it lets the screen turn off, dismisses and drops the progress dialog, and calls
 * WindowUtils.release.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import common.WindowUtils

internal class DelayedDismissAction(
    private val fragment: BaseMediaHiddenFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        fragment.binding.root.keepScreenOn = false
        fragment.progressDialog?.dismiss()
        fragment.progressDialog = null
        WindowUtils.release(fragment.requireActivity())
    }
}
