// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException (a fetch or
// defaults error on the device's side, e.g. a network error as its cause).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
