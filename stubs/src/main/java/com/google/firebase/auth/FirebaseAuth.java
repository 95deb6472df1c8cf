// Stands in for com.google.firebase.auth.FirebaseAuth, as far as the app calls it: the signed-in
// user, sign-in with a Google credential, sign-out. There is no auth server: a credential signs
// in a user at once, keyed by its ID token, with no e-mail known.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.getIdToken() == null) {
            return Tasks.forException(new IllegalArgumentException("The credential has no ID token"));
        }
        currentUser = new FirebaseUser(Integer.toHexString(credential.getIdToken().hashCode()), null);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
    }
}
