/*
 * A process-wide singleton that forwards analytics calls to one measurement object it holds: event
 * logging, conditional user properties, user property reads and listener registration. getInstance
 * builds that single instance lazily under double-checked locking, passing in a Bundle that may
 * carry a data-collection flag. Each forwarding method first runs the helper checks in a_2 and
 * returns early, with no error, when a check gives false. The listeners map holds one wrapper per
 * key, and only the keys "fiam" and "clx" ever produce a wrapper.
 */
package analytics.bridge;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.p_2;
import com.google.android.gms.internal.measurement.zzdf;
import com.google.firebase.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import w7.d_2;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed object once
     * another thread has published it.
     */
    private static volatile AnalyticsConnector instance;
    private final m6.a_2 appMeasurement;
    /**
     * Maps a listener key to the wrapper built for it. A concurrent map lets threads add and look
     * up entries without extra locking.
     */
    final Map<String, Object> listeners;

    private AnalyticsConnectorImpl(m6.a_2 appMeasurement) {
        p_2.l(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(f_2 firebaseApp, Context context, d_2 subscriber) {
        p_2.l(firebaseApp);
        p_2.l(context);
        p_2.l(subscriber);
        p_2.l(context.getApplicationContext());
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check under the class lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    // The bundle is sized for one entry and stays empty unless firebaseApp.w() is
                    // true; in that case it carries "dataCollectionDefaultEnabled" set from
                    // firebaseApp.v().
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.w()) {
                        subscriber.a(com.google.firebase.b_2.class, Runnable::run, event -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.v());
                    }
                    instance = new AnalyticsConnectorImpl(zzdf.zza(context, null, null, null, bundle).zzb());
                }
            }
        }
        return instance;
    }

    @Override
    public void setConditionalUserProperty(AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
        // A rejected property is dropped without forwarding, and the caller gets no signal that
        // this happened.
        if (!com.google.firebase.analytics.connector.internal.a_2.g(conditionalUserProperty)) {
            return;
        }
        Bundle bundle = com.google.firebase.analytics.connector.internal.a_2.a(conditionalUserProperty);
        this.appMeasurement.r(bundle);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // A null params is replaced by an empty Bundle, so the checks and the forwarded call never
        // receive null.
        if (params == null) {
            params = new Bundle();
        }
        // Three checks run in order: the origin, then the name with params, then all three
        // together. The first false result drops the event. Only when all pass is a_2.d run on the
        // same bundle and the event forwarded.
        if (!com.google.firebase.analytics.connector.internal.a_2.j(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2.e(name, params)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.a_2.h(origin, name, params)) {
            return;
        }
        com.google.firebase.analytics.connector.internal.a_2.d(origin, name, params);
        this.appMeasurement.n(origin, name, params);
    }

    @Override
    public void clearConditionalUserProperty(String appId, String eventName, Bundle params) {
        // The name check runs only when an event name is given; with a null name the call is
        // forwarded unchecked.
        if (eventName != null) {
            if (!com.google.firebase.analytics.connector.internal.a_2.e(eventName, params)) {
                return;
            }
        }
        this.appMeasurement.b(appId, eventName, params);
    }

    @Override
    public AnalyticsConnector.ListenerRegistration registerListener(String key, AnalyticsConnector.AnalyticsListener listener) {
        Object applyEventListener;
        p_2.l(listener);
        // Returns null instead of a registration when the key fails the check, when a wrapper is
        // already stored for the key, or when the key is neither "fiam" nor "clx". Callers must
        // handle null.
        if (!com.google.firebase.analytics.connector.internal.a_2.j(key)) {
            return null;
        }
        if (hasListener(key)) {
            return null;
        }
        m6.a_2 appMeasurement = this.appMeasurement;
        if ("fiam".equals(key)) {
            applyEventListener = new com.google.firebase.analytics.connector.internal.d_2(appMeasurement, listener);
        } else if ("clx".equals(key)) {
            applyEventListener = new com.google.firebase.analytics.connector.internal.f_2(appMeasurement, listener);
        } else {
            applyEventListener = null;
        }
        if (applyEventListener == null) {
            return null;
        }
        this.listeners.put(key, applyEventListener);
        // The returned registration has no members of its own; the wrapper stays in listeners
        // after this returns.
        return new AnalyticsConnector.ListenerRegistration() {
        };
    }

    @Override
    public List getConditionalUserProperties(String origin, String name) {
        // Each Bundle from the measurement object is converted by a_2.b, and the results keep the
        // same order.
        List<Bundle> list = this.appMeasurement.g(origin, name);
        List arrayList = new ArrayList();
        for (Bundle bundle : list) {
            arrayList.add(com.google.firebase.analytics.connector.internal.a_2.b(bundle));
        }
        return arrayList;
    }

    private final boolean hasListener(String key) {
        // True only for a non-empty key mapped to a non-null value. For example, "" always reports
        // false, even if the map somehow held it.
        return (key.isEmpty() || !this.listeners.containsKey(key) || this.listeners.get(key) == null) ? false : true;
    }

    @Override
    public Map getUserProperties(boolean includeInternal) {
        // Origin and name are passed as null, so only includeInternal varies the query.
        return this.appMeasurement.m(null, null, includeInternal);
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.appMeasurement.l(origin);
    }
}
