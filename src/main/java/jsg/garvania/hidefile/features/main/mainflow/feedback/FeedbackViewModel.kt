/*
 * Submitting feedback emits true on a shared flow from the view model's coroutine scope.
 */
package jsg.garvania.hidefile.features.main.mainflow.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class FeedbackViewModel @Inject constructor() : ViewModel() {
    val events = MutableSharedFlow<Boolean>()

    fun submitFeedback() {
        viewModelScope.launch {
            // With default settings, emit drops the value when nothing collects it.
            events.emit(true)
        }
    }
}
