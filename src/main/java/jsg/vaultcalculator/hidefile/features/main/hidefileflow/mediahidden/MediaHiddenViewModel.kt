/*
 * Holds the hidden-media screen's state as flows: the selected tab, hint visibility read from
 * preferences at construction, and selection mode. Several getters are aliases that return those
 * same flow objects, so writing through an alias changes the original. Actions and back presses
 * become emissions on shared flows, launched in viewModelScope.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.example.base.viewmodel.BaseViewModel
import com.example.preference.AppPreferences
import javax.inject.Inject
import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MediaHiddenViewModel @Inject constructor(
    app: Application,
    private val appPreferences: AppPreferences
) : BaseViewModel(app) {

    val navigationEvents = MutableSharedFlow<HideFileAction>()
    val actionEvents = MutableSharedFlow<MediaHiddenAction>()

    // Tab đang được chọn (FILE hoặc FOLDER)
    val selectedTab = MutableStateFlow(HiddenItemType.FILE)
    val showHint = MutableStateFlow(false)
    val selectionMode = MutableStateFlow(false)
    val playPauseState get() = selectionMode
    val filesState get() = selectedTab
    val pageState get() = selectedTab
    /** The folder tab's selection mode, the same switch as the file tab's. */
    val loadingState get() = selectionMode
    val mediaEvents get() = actionEvents

    init {
        loadInitialState()
    }

    private fun loadInitialState() {
        showHint.value = appPreferences.isFolderMode2
    }

    fun onAction(action: MediaHiddenAction) {
        // With no replay or buffer, an action emitted while nothing collects is lost.
        viewModelScope.launch {
            actionEvents.emit(action)
        }
    }

    fun onBackPressed() {
        // A back press first leaves selection mode; only a back press outside selection mode emits
        // Dismiss.
        if (selectionMode.value) {
            selectionMode.value = false
        } else {
            viewModelScope.launch {
                navigationEvents.emit(HideFileAction.Dismiss)
            }
        }
    }
}
