/*
 * Lazily creates one process-wide FirebaseAnalytics instance from the application context of the
 * app that getFirebaseApp returns, and hands it out through an extension getter on Firebase.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.Firebase;

import firebase.ext.FirebaseAppKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class FirebaseAnalyticsKt {

	private static volatile FirebaseAnalytics instance = null;
	private static final Object lock = new Object();
	public static final FirebaseAnalytics getAnalytics(Firebase $this$analytics) {
		Intrinsics.checkNotNullParameter($this$analytics, "<this>");
		// This is double-checked locking: once the volatile field is set, the lock is skipped, and
		// the second check inside the lock stops two threads that both saw null from creating the
		// instance twice.
		if (instance == null) {
			Object object = lock;
			synchronized (object) {
				if (instance == null) {
					instance = FirebaseAnalytics.getInstance(FirebaseAppKt.getFirebaseApp(Firebase.INSTANCE).getApplicationContext());
				}
			}
		}
		FirebaseAnalytics firebaseAnalytics = instance;
		Intrinsics.checkNotNull(firebaseAnalytics);
		return firebaseAnalytics;
	}

}
