// Stand-in for Google Play services' GoogleSignInClient (Google sign-in is an outside service, not
// rebuilt): its sign-in intent opens the local sign-in screen; sign-out signs the test account out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.LocalGoogleAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_ID_TOKEN_AUDIENCE, options.getServerClientId())
                .putExtra(SignInHubActivity.EXTRA_EMAIL_REQUESTED, options.isEmailRequested());
    }

    public Task<Void> signOut() {
        LocalGoogleAccount.setSignedIn(context, false);
        return Tasks.forResult(null);
    }
}
