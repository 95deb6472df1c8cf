// Stand-in for Google's sign-in service (an outside service, not rebuilt): one fixed local test
// account, which is signed in when asked and out when asked, and the access tokens it is given.
// State lives in the app's own preferences, as the real client keeps its signed-in account.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class LocalGoogleAccount {
    public static final String EMAIL = "tester@localhost";
    public static final String DISPLAY_NAME = "Local Tester";
    public static final String ID = "local-tester";

    private static final String PREFS = "local_google_sign_in";
    private static final String KEY_SIGNED_IN = "signed_in";

    private LocalGoogleAccount() {
    }

    /** An unsigned ID token (JWT, alg none) naming the account, for a sign-in backend to read. */
    public static String idToken(String audience) {
        String header = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
        String payload = "{\"iss\":\"local\",\"aud\":\"" + audience + "\",\"sub\":\"" + ID
                + "\",\"email\":\"" + EMAIL + "\",\"email_verified\":true,\"name\":\"" + DISPLAY_NAME + "\"}";
        return encode(header) + "." + encode(payload) + ".";
    }

    private static String encode(String part) {
        return Base64.encodeToString(part.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isSignedIn(Context context) {
        return prefs(context).getBoolean(KEY_SIGNED_IN, false);
    }

    public static void setSignedIn(Context context, boolean signedIn) {
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean(KEY_SIGNED_IN, signedIn);
        if (!signedIn) {
            editor.clear();
        }
        editor.apply();
    }

    /** The access token for a scope, issued on first ask; null when the account is not signed in. */
    public static synchronized String token(Context context, String accountName, String scope) {
        if (!isSignedIn(context) || !EMAIL.equals(accountName)) {
            return null;
        }
        String key = "token:" + scope;
        String token = prefs(context).getString(key, null);
        if (token == null) {
            token = "local-" + UUID.randomUUID();
            prefs(context).edit().putString(key, token).putString("scope:" + token, key).apply();
        }
        return token;
    }

    public static synchronized void clearToken(Context context, String token) {
        String key = prefs(context).getString("scope:" + token, null);
        if (key != null) {
            prefs(context).edit().remove(key).remove("scope:" + token).apply();
        }
    }
}
