/*
 * Provides field-injection helpers that write dependencies straight onto a BaseActivity. Each
 * static method sets one field and does nothing else, so callers decide the order and how nulls
 * are handled.
 */
package com.example.base;

import ads.event.AdsManager;
import app.network.NetworkStateMonitor;
import com.example.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class BaseActivityInjector implements MembersInjector<BaseActivity> {
    /**
     * Stores the NetworkStateMonitor in networkConnectionManager.
     */
    public static void injectSettings(BaseActivity instance, NetworkStateMonitor settings) {
        instance.networkConnectionManager = settings;
    }

    public static void injectAnalytics(BaseActivity instance, AnalyticsManager analytics) {
        instance.analyticsManager = analytics;
    }

    /**
     * Stores the AdsManager in adsManager.
     */
    public static void injectAndroidInjector(BaseActivity instance, AdsManager androidInjector) {
        instance.adsManager = androidInjector;
    }
}
