/*
 * Provides a shared zero-argument function object that returns the Firebase Analytics instance.
 * FirebaseAnalyticsTracker hands INSTANCE to a Kotlin lazy, which calls invoke at most once.
 */
package com.example.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.FirebaseAnalyticsKt;
import com.google.firebase.Firebase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FirebaseAnalyticsFactory extends Lambda<FirebaseAnalytics> implements Function0<FirebaseAnalytics> {
    public static final FirebaseAnalyticsFactory INSTANCE = new FirebaseAnalyticsFactory();

    FirebaseAnalyticsFactory() {
        // An arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    // Supplies the FirebaseAnalytics instance on first access of the lazy value
    @Override
    public final FirebaseAnalytics invoke() {
        return FirebaseAnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }
}
