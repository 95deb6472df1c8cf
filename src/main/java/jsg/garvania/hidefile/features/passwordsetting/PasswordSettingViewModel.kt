/*
 * Handles the two-entry password setup: the first code is kept in memory and the second must match
 * it. Prompts go out through stateFlow, which the activity renders, and outcomes go out through
 * eventFlow. A match persists the code through appPreferences. Two mismatches in a row discard the
 * first code and restart setup.
 */
package jsg.garvania.hidefile.features.passwordsetting

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.preference.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.PasswordMismatchReason
import app.logging.VibrationHelper

class PasswordSettingViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val application: Application
) : ViewModel() {

    /**
     * Counts mismatched confirmations against the current first code; it goes back to 0 on the
     * second mismatch.
     */
    private var failedAttempts = 0

    /**
     * While empty, the next entry is taken as the first code rather than as a confirmation.
     */
    private var pendingPassword = ""

    /**
     * Has no replay and no buffer, so emit suspends until collectors take the event; an event
     * emitted while nothing collects is lost.
     */
    val eventFlow = MutableSharedFlow<PasswordSettingEvent>();

    val  stateFlow = MutableStateFlow<PasswordMismatchReason?>( null )
    fun setSetupMode(isSetupMode: Boolean) {

        // true selects SETUP_PASSWORD, false selects FIRST.
        stateFlow.value = if( isSetupMode == true ) PasswordMismatchReason.SETUP_PASSWORD else PasswordMismatchReason.FIRST;
    }
    

    fun onPasswordEntered(password: String) {


        if ( pendingPassword.isEmpty() ) {

            pendingPassword = password
            stateFlow.value = PasswordMismatchReason.PASSWORD_CONFIRM
        } else {

            // Example: first 1234 gives PASSWORD_CONFIRM. Then 1111 gives
            // PASSWORD_NOT_THE_SAME_FIRST and keeps 1234. Then 2222 gives
            // PASSWORD_NOT_THE_SAME_SECOND and clears 1234, so the next code starts a new setup.
            // Entering 1234 instead of 2222 would save it.
            val next = if( password == pendingPassword ) {

                // Stored before the event is emitted, so the activity's success handling runs only
                // after the code is persisted.
                savePassword(pendingPassword)
                PasswordSettingEvent.PasswordSaved

            } else {

                VibrationHelper.INSTANCE.vibrateLong( application.applicationContext )
                failedAttempts++
                
                if (failedAttempts == 1) {
                    stateFlow.value = PasswordMismatchReason.PASSWORD_NOT_THE_SAME_FIRST
                }
                
                if (failedAttempts == 2) {
                    stateFlow.value = PasswordMismatchReason.PASSWORD_NOT_THE_SAME_SECOND
                    failedAttempts = 0
                    pendingPassword = ""
                }
                PasswordSettingEvent.PasswordMismatch
            }

            if ( next is PasswordSettingEvent.PasswordSaved )  {

                viewModelScope.launch {

                    eventFlow.emit( next )
                }
            } else {

                viewModelScope.launch {

                    eventFlow.emit( PasswordSettingEvent.PasswordMismatch )
                }
            }
        }
    }

    private fun savePassword(password: String) {
        appPreferences.setPassword( password )
    }
}
