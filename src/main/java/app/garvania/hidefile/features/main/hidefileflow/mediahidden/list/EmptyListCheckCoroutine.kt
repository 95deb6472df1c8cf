/*
 * Reads the fragment's adapter list and emits an UpdateAllSelectState event on the presenter's
 * navigationEvent flow, with the flag computed from each item's isHidden value.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import kotlinx.coroutines.CoroutineScope

// Tells the host whether every item in the current list is hidden.
internal class EmptyListCheckCoroutine(
    private val fragment: HiddenMediaListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val parentVM: HideFileHostViewModel = fragment.presenter
        val items = fragment.listFileAdapter.currentList
        // An empty list makes none() true, so isAllSelect is sent as true; a single item with
        // isHidden false makes it false.
        parentVM.navigationEvent.emit(
            HideFileAction.UpdateAllSelectState(
                isAllSelect = items.none { !it.isHidden },
            )
        )
    }
}
