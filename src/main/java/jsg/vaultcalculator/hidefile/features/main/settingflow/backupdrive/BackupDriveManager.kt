/*
 * Wraps Google Identity authorization for the Drive app-data scope, Google Sign-In and Firebase
 * Auth into suspend calls. Drive access comes from authorize, or from handleAuthorizeResult when
 * consent returns through an activity intent. For sign-in, createSignInIntent builds the Google
 * chooser, and its result intent goes to signInWithGoogle, which trades the Google ID token for a
 * Firebase credential. isSignedIn reads Firebase's current user and signOut2 clears it, so
 * signed-in state lives in Firebase Auth, not in this class.
 */
package jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.logging.DebugLog
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

class BackupDriveManager @Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext private val context: Context
) {
    /**
     * Asks only for the Drive app-data scope, so access is limited to the app's hidden
     * application-data folder.
     */
    private val authorizationRequest: AuthorizationRequest =
        AuthorizationRequest.builder()
            .setRequestedScopes(listOf(Scope(DriveScopes.DRIVE_APPDATA)))
            .build()

    private val authorizationClient: AuthorizationClient = Identity.getAuthorizationClient(context)

    private val firebaseAuth = Firebase.auth

    /**
     * Built on first use and shared by createSignInIntent and signOut2, so both clients use the
     * same options.
     */
    private val signInOptions: GoogleSignInOptions by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
    }

    suspend fun authorize(): AuthorizationResult =
        authorizationClient.authorize(authorizationRequest).await()

    suspend fun handleAuthorizeResult(data: Intent?): AuthorizationResult {
        DebugLog.logDebug("Backup_Drive: authorize success")
        return authorizationClient.getAuthorizationResultFromIntent(data)
    }

    suspend fun signInWithGoogle(data: Intent?): SignInResult {
        val account =
            GoogleSignIn.getSignedInAccountFromIntent(data).await()

        val googleCredential = GoogleAuthProvider.getCredential(account.idToken, null)
        val authResult = firebaseAuth.signInWithCredential(googleCredential).await()

        DebugLog.logDebug("Backup_Drive: sign in google success")
        val user = authResult.user
        return SignInResult(user!!.email!!)
    }

    fun createSignInIntent(activity: Activity): Intent =
        GoogleSignIn.getClient(activity, signInOptions).signInIntent

    suspend fun signOut2(activity: Activity?) {
        GoogleSignIn
            .getClient(activity, signInOptions)
            .signOut()
            .await()

        // Runs only after the Google client's sign-out completes, so isSignedIn turns false once
        // both are done.
        firebaseAuth.signOut()
    }

    val isSignedIn: Boolean
        get() = firebaseAuth.currentUser != null

    companion object
}
