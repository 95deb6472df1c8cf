/*
 * Turns back actions into SettingEvent values sent through the inherited dispatchEvent, and
 * exposes a loading flag that starts false.
 */
package jsg.garvania.hidefile.features.main.settingflow

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.example.base.BaseViewModel2
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class SettingHostViewModel @Inject constructor(
    private val app: Application,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel2(savedStateHandle, app) {

    val loadingState = MutableStateFlow(false)
    override fun onBack() {
        dispatchEvent(SettingEvent.Back)
    }

    /**
     * Sends Exit, a separate event from the Back that onBack sends.
     */
    fun backToHome() {
        dispatchEvent(SettingEvent.Exit)
    }
}
