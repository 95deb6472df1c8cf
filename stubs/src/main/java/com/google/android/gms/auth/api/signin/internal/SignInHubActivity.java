// Stand-in for Google's sign-in screen (an outside service, not rebuilt): it signs in the fixed
// local test account and returns it to the caller at once.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID_TOKEN_AUDIENCE = "idTokenAudience";
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final String EXTRA_EMAIL_REQUESTED = "emailRequested";
    public static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalGoogleAccount.setSignedIn(this, true);
        String audience = getIntent().getStringExtra(EXTRA_ID_TOKEN_AUDIENCE);
        boolean emailRequested = getIntent().getBooleanExtra(EXTRA_EMAIL_REQUESTED, false);
        Intent result = new Intent()
                .putExtra(EXTRA_EMAIL, emailRequested ? LocalGoogleAccount.EMAIL : null)
                .putExtra(EXTRA_ID_TOKEN, audience == null ? null : LocalGoogleAccount.idToken(audience));
        setResult(RESULT_OK, result);
        finish();
    }
}
