// Stands in for com.google.firebase.auth.FirebaseAuth, as far as the app calls it: the signed-in
// user, sign-in with a Google credential, sign-out. There is no auth server: a credential signs
// in a user at once, keyed by its ID token, with the e-mail the token's payload names.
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
        currentUser = new FirebaseUser(Integer.toHexString(credential.getIdToken().hashCode()), emailOf(credential.getIdToken()));
        return Tasks.forResult(new AuthResult(currentUser));
    }

    private static String emailOf(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) return null;
        String payload = new String(android.util.Base64.decode(parts[1], android.util.Base64.URL_SAFE),
                java.nio.charset.StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"email\"\\s*:\\s*\"([^\"]*)\"").matcher(payload);
        return m.find() ? m.group(1) : null;
    }

    public void signOut() {
        currentUser = null;
    }
}
