/*
 * UI events: Idle closes a step; AuthorizeGoogleSignIn carries an IntentSender for the UI to
 * launch.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin

import android.content.IntentSender

sealed class GoogleSignInState {
    object Idle : GoogleSignInState()
    data class AuthorizeGoogleSignIn(val intentSender: IntentSender) : GoogleSignInState()

}
