/*
 * Static setters, each writing one injected dependency into a field of a SplashActivity.
 */
package jsg.garvania.hidefile.features.splash;

import com.example.analytics.AnalyticsManager;
import com.example.ads.admob.AppOpenAdManager;
import com.example.preference.AppPreferences;

import ads.event.AdsManager;

import dagger.MembersInjector;

import remoteconfig.RemoteConfigRepository;

public abstract class SplashActivityMembersInjector implements MembersInjector  {
   /**
    * Assigns the AdsManager argument to the adsManager field.
    */
   public static void injectRemoteConfig(SplashActivity instance, AdsManager remoteConfig) {
      instance.adsManager = remoteConfig;
   }

   public static void injectAnalytics(SplashActivity instance, AnalyticsManager analytics) {
      instance.analyticsManager = analytics;
   }

   public static void injectAppOpenAdManager(SplashActivity instance, AppOpenAdManager appOpenAdManager) {
      instance.appOpenAdManager = appOpenAdManager;
   }

   public static void injectPreferences(SplashActivity instance, AppPreferences preferences) {
      instance.appPreferences = preferences;
   }

   /**
    * Assigns the RemoteConfigRepository argument to the remoteConfigRepository field.
    */
   public static void injectDataStore(SplashActivity instance, RemoteConfigRepository dataStore) {
      instance.remoteConfigRepository = dataStore;
   }
}
