package com.example.analytics;

import cb.g_2;
import cb.h_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.inject.Inject;

import ob.k_2;

public final class FirebaseAnalyticsTracker implements AnalyticsManager {
    private final g_2 analyticsLazy = h_2.b(FirebaseAnalyticsFactory.INSTANCE);

    @Inject
    public FirebaseAnalyticsTracker() {
    }

    private final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) this.analyticsLazy.getValue();
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        k_2.f(eventName, "eventName");
        k_2.f(params, "params");
        FirebaseAnalytics analytics = this.getAnalytics();
        j7.b_2 bundle = new j7.b_2();
        Entry entry;
        for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext(); bundle.b((String) entry.getKey(), (String) entry.getValue())) {
            entry = (Entry) iterator.next();
        }

        analytics.logEvent(eventName, bundle.a());
    }

    @Override
    public void logScreenView(String screenName) {
        k_2.f(screenName, "screenName");
        j7.b_2 bundle = new j7.b_2();
        bundle.b("screen_name", screenName);
        bundle.b("screen_class", screenName);
        this.getAnalytics().logEvent("screen_view", bundle.a());
    }
}
