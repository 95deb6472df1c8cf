package com.example.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import ob.m_2;

final class FirebaseAnalyticsFactory extends m_2 implements nb.a_2 {
    public static final FirebaseAnalyticsFactory INSTANCE = new FirebaseAnalyticsFactory();

    FirebaseAnalyticsFactory() {
        super(0);
    }

    // Supplies the FirebaseAnalytics instance on first access of the lazy value
    @Override
    public final FirebaseAnalytics e() {
        return j7.a_2.a(i8.a_2.a);
    }
}
