/*
 * Supplies Google Play Services OAuth tokens to Google API client requests. initialize gives each
 * request its own AuthRetryHandler, which gets a token through getToken before every execution and
 * sends it as a Bearer Authorization header. On the first 401 response the handler clears that
 * token and asks for a retry, so the retried request gets a fresh one. getToken uses the account
 * name set through setAccount and the scope string from the constructor or from ofScopes.
 */
package app.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpUnsuccessfulResponseHandler;
import com.google.api.client.util.Joiner;
import com.google.api.client.util.Preconditions;
import com.google.api.client.util.Sleeper;

import java.io.IOException;
import java.util.Collection;

import app.accounts.AccountStore;

/**
 * Credentials using Android account.
 */
public class AccountCredential implements HttpRequestInitializer {

    /** Application context. */
    final Context context;

    /** OAuth 2 scope to use with Android Google Play Services. */
    final String scope;

    private Sleeper sleeper = Sleeper.DEFAULT;

    private final AccountStore authHelper;

    /** Account name or {@code null} for none. */
    private String accountName;

    /** Account. */
    private Account account;

    public AccountCredential(Context context, String scope) {
        this.authHelper = new AccountStore(context);
        this.context = context;
        this.scope = scope;
    }
    public static AccountCredential ofScopes(Context context, Collection scopes) {
        Preconditions.checkArgument(scopes != null && scopes.iterator().hasNext());
        // Example: scopes [a, b] give "oauth2: a b". A null or empty collection has already been
        // rejected above with an IllegalArgumentException.
        String scopeParam = "oauth2: " + Joiner.on(' ').join(scopes);
        return new AccountCredential(context, scopeParam);
    }

    @Override
    public void initialize(HttpRequest request) {
        // One object serves as both interceptor and response handler, so its token and its retried
        // flag belong to this request alone.
        AuthRetryHandler handler = new AuthRetryHandler();
        request.setInterceptor(handler);
        request.setUnsuccessfulResponseHandler(handler);
    }

    /** Retry handler on an authentication confirmation failure. */
    class AuthRetryHandler implements HttpUnsuccessfulResponseHandler, HttpExecuteInterceptor {

        /** Whether a 401 response has already been retried once. */
        boolean retried = false;

        /** Authorization token or {@code null} if not known. */
        String token;

        @Override
        public boolean handleResponse(HttpRequest request, HttpResponse response, boolean supportsRetry)
                throws IOException {
            try {
                // Only the first 401 triggers a retry. A second 401, or any other status, returns
                // false and the response goes back to the caller.
                if (response.getStatusCode() == 401 && !retried) {
                    retried = true;
                    // Clears the token that intercept just sent, so the retry's intercept call
                    // gets a new one instead.
                    GoogleAuthUtil.clearToken(context, token);
                    return true;
                }
            } catch (GoogleAuthException e) {
                // handleResponse may only throw IOException, so the auth failure is wrapped in
                // one.
                throw new GoogleAuthIOException(e);
            }
            return false;
        }

        @Override
        public void intercept(HttpRequest request) throws IOException {
            try {
                // The token is kept so that handleResponse can clear exactly the one that was
                // sent.
                token = AccountCredential.this.getToken();
                request.getHeaders().setAuthorization("Bearer " + token);
            } catch (GooglePlayServicesAvailabilityException playEx) {
                throw new GooglePlayServicesAvailabilityIOException(playEx);
            } catch (UserRecoverableAuthException e) {
                throw new UserRecoverableAuthIOException(e);
            } catch (GoogleAuthException e) {
                throw new GoogleAuthIOException(e);
            }
        }
    }
    public String getToken() throws IOException, GoogleAuthException {
        while (true) {
            try {
                return GoogleAuthUtil.getToken(context, accountName, scope);
            } catch (IOException e) {
                throw e;
            }
        }
    }

    /**
     * Sets the account to use or {@code null} for none.
     */
    public final AccountCredential setAccount(Account account) {
        this.account = account;
        // Passing null clears both fields, which leaves getToken with a null account name.
        this.accountName = account == null ? null : account.name;
        return this;
    }

    /** Returns the OAuth 2 scope to use with Android Google Play Services. */
    public final String getScope() {
        return scope;
    }
}
