/*
 * Static setters that each place one dependency straight into a LockActivity field, with no
 * checks; a null argument leaves that field null.
 */
package jsg.garvania.hidefile.features.lock;

import com.example.ads.admob.AppOpenAdManager;
import com.example.analytics.AnalyticsManager;
import com.example.preference.AppPreferences;

import dagger.MembersInjector;

import jsg.garvania.hidefile.LockAppLifecycle;

import remoteconfig.RemoteConfigRepository;

import ads.event.AdsManager;

public abstract class LockActivityMembersInjector implements MembersInjector<LockActivity> {

    /**
     * The AdsManager goes into adsManager even though the parameter is named config.
     */
    public static void injectConfig(LockActivity instance, AdsManager config) {
        instance.adsManager = config;
    }

    public static void injectAnalytics(LockActivity instance, AnalyticsManager analytics) {
        instance.analyticsManager = analytics;
    }

    public static void injectAdManager(LockActivity instance, AppOpenAdManager adManager) {
        instance.appOpenAdManager = adManager;
    }

    public static void injectPreferences(LockActivity instance, AppPreferences preferences) {
        instance.appPreferences = preferences;
    }

    public static void injectLifecycle(LockActivity instance, LockAppLifecycle lifecycle) {
        instance.lockAppLifecycle = lifecycle;
    }

    /**
     * Stores the RemoteConfigRepository in remoteConfigRepository; calling any setter again simply
     * overwrites its field.
     */
    public static void injectAppSettings(LockActivity instance, RemoteConfigRepository appSettings) {
        instance.remoteConfigRepository = appSettings;
    }
}
