// Stand-in for Google Play services' GoogleAuthException (Google sign-in is an outside service, not rebuilt).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
