/*
 * Holds a busy flag and a stream of one-off actions for the folder screen. Each request either
 * clears the flag or emits a dismiss action.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.example.base.viewmodel.BaseViewModel
import javax.inject.Inject
import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ListFileInFolderViewModel @Inject constructor(
    private val app: Application
) : BaseViewModel(app) {
    /**
     * The flow is created with no replay and no extra buffer, so an emit with no active collector
     * is dropped, and with collectors it waits until they receive it.
     */
    val events: MutableSharedFlow<HideFileAction> = MutableSharedFlow()
    /**
     * Starts as false, so the first request emits a dismiss.
     */
    val busyState = MutableStateFlow(false)

    // While busy, the request only clears the busy state; otherwise a dismiss action is emitted.
    fun onActionRequested() {
        when (busyState.value) {
            true -> busyState.value = false
            // emit suspends, so it is launched in viewModelScope and is cancelled along with the
            // view model.
            false -> viewModelScope.launch { events.emit(HideFileAction.Dismiss) }
        }
    }
}
