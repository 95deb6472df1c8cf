// Stand-in for Google Play services' GoogleAuthUtil (Google sign-in is an outside service, not
// rebuilt): access tokens for the fixed local test account once it is signed in.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.LocalGoogleAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (!LocalGoogleAccount.EMAIL.equals(accountName)) {
            throw new GoogleAuthException("BadUsername");
        }
        String token = LocalGoogleAccount.token(context, accountName, scope);
        if (token == null) {
            throw new UserRecoverableAuthException("NeedPermission", new Intent(context, SignInHubActivity.class));
        }
        return token;
    }

    public static void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, IOException {
        LocalGoogleAccount.clearToken(context, token);
    }
}
