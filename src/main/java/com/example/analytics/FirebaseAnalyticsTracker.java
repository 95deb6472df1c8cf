/*
 * Sends app events and screen views to Firebase Analytics. Each call turns its input into a bundle
 * through BundleBuilder and logs it on an instance fetched lazily, so Firebase is first reached on
 * the first call. Screen views are sent as a screen_view event.
 */
package com.example.analytics;

import app.analytics.BundleBuilder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsTracker implements AnalyticsManager {
    /**
     * The factory runs on the first getValue, and every later call reuses the instance it
     * returned.
     */
    private final Lazy analyticsLazy = LazyKt.lazy(FirebaseAnalyticsFactory.INSTANCE);

    @Inject
    public FirebaseAnalyticsTracker() {
    }

    private final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) this.analyticsLazy.getValue();
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        // A null name or map throws here, before Firebase is touched.
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(params, "params");
        FirebaseAnalytics analytics = this.getAnalytics();
        BundleBuilder bundle = new BundleBuilder();
        Entry entry;
        // The body fetches each entry, and the update clause copies it as a string pair before the
        // next hasNext. An empty map gives an empty bundle, and the event is still logged.
        for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext(); bundle.putString((String) entry.getKey(), (String) entry.getValue())) {
            entry = (Entry) iterator.next();
        }

        analytics.logEvent(eventName, bundle.getBundle());
    }

    @Override
    public void logScreenView(String screenName) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        BundleBuilder bundle = new BundleBuilder();
        // One name fills both keys; for example, "Settings" becomes both screen_name and
        // screen_class.
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenName);
        this.getAnalytics().logEvent("screen_view", bundle.getBundle());
    }
}
