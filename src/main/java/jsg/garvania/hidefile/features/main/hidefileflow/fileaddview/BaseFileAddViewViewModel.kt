/*
 * Hilt-provided view model that pushes a true value into a shared flow each time sendSignal is
 * called, for collectors to observe.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileaddview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BaseFileAddViewViewModel @Inject constructor() : ViewModel(){

    /**
     * With default settings there is no replay, so a signal emitted while nothing is collecting is
     * lost.
     */
    val signals = MutableSharedFlow<Boolean>()

    fun sendSignal() {
        viewModelScope.launch {
            signals.emit(true)
        }
    }

}
