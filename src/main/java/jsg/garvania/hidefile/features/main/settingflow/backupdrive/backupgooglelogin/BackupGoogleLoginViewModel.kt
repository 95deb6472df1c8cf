/*
 * Runs the Google Drive backup authorization for the UI. Each public method starts a coroutine on
 * the IO dispatcher, combined with ClickDispatcher's dispatcher context, and calls
 * BackupDriveManager. Results go out through the events flow as GoogleSignInState values.
 * completeSignIn passes an intent it is given to handleAuthorizeResult.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.DebugLog
import clicks.ClickDispatcher
import com.google.android.gms.auth.api.identity.AuthorizationResult
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.BackupDriveManager
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.SignInResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BackupGoogleLoginViewModel @Inject constructor(
    private val backupAuthRepository: BackupDriveManager
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, so the UI must
     * already be collecting before it calls authorize or completeSignIn.
     */
    private val authEvents = MutableSharedFlow<Any>()
    val events = authEvents

    fun authorize(intent: Intent) {
        viewModelScope.launch(Dispatchers.IO + ClickDispatcher.dispatcher()) {
            val result: SignInResult = backupAuthRepository.signInWithGoogle(intent)

            val authorizeResult: AuthorizationResult = backupAuthRepository.authorize()
            DebugLog.logDebug("Backup_Drive: on Authorize...  ${authorizeResult.hasResolution()}")
            // A resolution means the user must still grant access, so the UI gets the IntentSender
            // to launch; if pendingIntent is null, nothing is emitted.
            if (authorizeResult.hasResolution()) {
                val pendingIntent = authorizeResult.pendingIntent?.intentSender
                pendingIntent?.let {
                    authEvents.emit(
                        GoogleSignInState.AuthorizeGoogleSignIn(it)
                    )
                }
            }else{
                authEvents.emit(GoogleSignInState.Idle)
            }
        }
    }

    fun completeSignIn(intent: Intent) {
        viewModelScope.launch(Dispatchers.IO + ClickDispatcher.dispatcher()) {
            val authorizeResult: AuthorizationResult = backupAuthRepository.handleAuthorizeResult(intent)
            // Idle is emitted whatever handleAuthorizeResult returns.
            authEvents.emit(GoogleSignInState.Idle)
        }
    }

    fun startGoogleSignIn(
        activity: Activity
    ) {
        viewModelScope.launch(Dispatchers.IO + ClickDispatcher.dispatcher()) {
            backupAuthRepository.signOut2(activity)
        }
    }

}
