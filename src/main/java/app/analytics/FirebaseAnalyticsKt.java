package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import firebase.ext.FirebaseAppKt;
import firebase.ext.FirebaseScope;

import runtime.Intrinsics;

public abstract class FirebaseAnalyticsKt {

	private static volatile FirebaseAnalytics instance = null;
	private static final Object lock = new Object();
	public static final FirebaseAnalytics getAnalytics(FirebaseScope $this$analytics) {
		Intrinsics.f($this$analytics, "<this>");
		if (instance == null) {
			Object object = lock;
			synchronized (object) {
				if (instance == null) {
					instance = FirebaseAnalytics.getInstance(FirebaseAppKt.getApp(FirebaseScope.INSTANCE).getApplicationContext());
				}
			}
		}
		FirebaseAnalytics firebaseAnalytics = instance;
		Intrinsics.c(firebaseAnalytics);
		return firebaseAnalytics;
	}

}
