/*
 * Holds the video player's UI state in state flows that start from saved preferences, and sends
 * one-off player events over a shared flow. Each toggle flips its flow and first writes the new
 * value back to preferences, so the value outlasts the view model. The send methods emit from
 * viewModelScope coroutines; the shared flow has no replay, so an event emitted while nothing
 * collects is lost.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.videoplayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.preference.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(private val appPref: AppPreferences) :
    ViewModel() {
    val events = MutableSharedFlow<VideoPlayerEvent>()
    private val _controllerVisible = MutableStateFlow(false)
    val controllerVisible: MutableStateFlow<Boolean> get() = _controllerVisible
    private val _orientationLocked = MutableStateFlow(false)
    val orientationLocked: MutableStateFlow<Boolean> get() = _orientationLocked

    init {
        // Controller visibility starts from the isMuteVolume2 preference, and the orientation lock
        // starts from isLoopVideoPlay2.
        _controllerVisible.value = appPref.isMuteVolume2
        _orientationLocked.value = appPref.isLoopVideoPlay2
    }

    fun toggleOrientationLock() {
        // For example, if the lock is false it becomes true, is stored, and then is published.
        val isLocked = !_orientationLocked.value
        appPref.isLoopVideoPlay2 = isLocked
        _orientationLocked.value = isLocked
    }

    fun sendChangeOrientation(orientation: Int) {
        viewModelScope.launch {
            events.emit(VideoPlayerEvent.ChangeOrientation(orientation))
        }
    }

    fun sendControllerVisibility(visible: Boolean) {
        viewModelScope.launch {
            events.emit(VideoPlayerEvent.VideoControllerVisibility(visible))
        }
    }

    fun sendStopPlayback() {
        viewModelScope.launch { events.emit(VideoPlayerEvent.StopPlayback) }
    }

    fun toggleControllerVisible() {
        val isVisible = !_controllerVisible.value
        // The new value is saved before it is published, so anyone reading preferences on a change
        // sees the same value.
        appPref.isMuteVolume2 = isVisible
        _controllerVisible.value = isVisible
    }
}
