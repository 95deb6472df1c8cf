// Stand-in for Google Play services' GoogleSignInAccount (Google sign-in is an outside service,
// not rebuilt): the fixed local test account as the sign-in screen returned it.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    /** Null unless the options asked for email. */
    public String getEmail() {
        return email;
    }

    /** Null unless the options asked for an ID token. */
    public String getIdToken() {
        return idToken;
    }
}
