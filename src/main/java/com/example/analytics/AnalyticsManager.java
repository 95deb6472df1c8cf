/*
 * Defines the contract for logging events and screen views. The one-argument logEvent and
 * trackScreen both pass through to the two abstract methods, so an implementation only has to
 * supply logEvent with params and logScreenView.
 */
package com.example.analytics;

import java.util.Collections;
import java.util.Map;

import kotlin.collections.MapsKt;

public interface AnalyticsManager {
    void logEvent(String eventName, Map<String, String> params);

    default void logEvent(String eventName) {
        logEvent(eventName, Collections.emptyMap());
    }

    void logScreenView(String screenName);

    default void trackScreen(String screenName) {
        logScreenView(screenName);
    }

    public static abstract class AnalyticsTrackerDefaults {
        // Uses empty params when bit 2 of the mask marks them as omitted
        public static void logEvent(AnalyticsManager manager, String eventName, Map params, int mask, Object superCall) {
            // A non-null superCall always throws, so only direct calls reach the manager.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
            } else {
                // Example: a mask of 2 or 3 has this bit set, so the params are replaced with an
                // empty map; a mask of 0 or 1 passes them through unchanged.
                if ((mask & 2) != 0) {
                    params = MapsKt.emptyMap();
                }

                manager.logEvent(eventName, params);
            }
        }
    }
}
