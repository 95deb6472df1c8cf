/*
 * Holds the intro screen's one-shot back events and writes the intro-seen preference.
 */
package jsg.garvania.hidefile.features.intro

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.example.base.viewmodel.BaseViewModel
import com.example.preference.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jsg.vaultcalculator.hidefile.features.intro.IntroSealedState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class IntroduceViewModel @Inject constructor(
    app: Application,
    private val appPreferences: AppPreferences
) : BaseViewModel(app) {
    /**
     * No replay or buffer: emit waits for each active collector, and an event sent with no
     * collector is lost.
     */
    val events = MutableSharedFlow<IntroSealedState>()
    fun sendBackEvent() {
        // Launched in viewModelScope so non-suspending click handlers can trigger the suspending
        // emit.
        viewModelScope.launch {
            events.emit(IntroSealedState.Empty)
        }
    }

    fun markIntroSeen() {
        appPreferences.showedIntro = true
    }
}
