// Stand-in for Google Play services' Identity (Google sign-in is an outside service, not rebuilt):
// authorization of scopes for the fixed local test account. Granted once it is signed in; before
// that the result carries a pending intent to the local sign-in screen.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.LocalGoogleAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Identity {
    private static final int CANCELED = 16;

    private Identity() {
    }

    public static AuthorizationClient getAuthorizationClient(Context context) {
        return new LocalAuthorizationClient(context.getApplicationContext());
    }

    private static final class LocalAuthorizationClient implements AuthorizationClient {
        private final Context context;
        private List<String> lastScopes = Collections.emptyList();

        LocalAuthorizationClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
            List<String> scopes = new ArrayList<>();
            for (Scope scope : request.getRequestedScopes()) {
                scopes.add(scope.getScopeUri());
            }
            lastScopes = scopes;
            if (!LocalGoogleAccount.isSignedIn(context)) {
                PendingIntent signIn = PendingIntent.getActivity(context, 0,
                        new Intent(context, SignInHubActivity.class), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forResult(new AuthorizationResult(null, Collections.emptyList(), signIn));
            }
            return Tasks.forResult(granted(scopes));
        }

        @Override
        public AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException {
            if (!LocalGoogleAccount.isSignedIn(context)) {
                throw new ApiException(new Status(CANCELED, "Authorization cancelled"));
            }
            return granted(lastScopes);
        }

        private AuthorizationResult granted(List<String> scopes) {
            String token = LocalGoogleAccount.token(context, LocalGoogleAccount.EMAIL, "oauth2:" + String.join(" ", scopes));
            return new AuthorizationResult(token, scopes, null);
        }
    }
}
