/*
 * Coroutine action that emits HideFileAction.Refresh to the host view model's hideFileActions only
 * while the media view model is in selection mode; otherwise it does nothing.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import kotlinx.coroutines.CoroutineScope

internal class ForwardIfEnabledAction(
    private val fragment: BaseMediaHiddenFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.mediaViewModel.selectionMode.value) {
            fragment.hostViewModel.hideFileActions.emit(HideFileAction.Refresh)
        }
    }
}
