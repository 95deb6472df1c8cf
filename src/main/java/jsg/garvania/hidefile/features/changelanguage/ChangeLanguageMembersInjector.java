/*
 * Static helpers that write each injected dependency straight onto a ChangeLanguageActivity field.
 * None checks for null or for an existing value, so each call simply replaces the field.
 */
package jsg.garvania.hidefile.features.changelanguage;

import com.example.analytics.AnalyticsManager;

import com.example.preference.AppPreferences;

import ads.event.AdsManager;

import executors.AppExecutors;

import dagger.MembersInjector;

import remoteconfig.RemoteConfigRepository;

import app.network.NetworkStateMonitor;

/**
 * Abstract, so the helpers are only reached statically.
 */
public abstract class ChangeLanguageMembersInjector implements MembersInjector {
   /**
    * The parameter named tracker holds an AdsManager and is stored in adsManager.
    */
   public static void injectTracker(ChangeLanguageActivity changeLanguageActivity, AdsManager tracker) {
      changeLanguageActivity.adsManager = tracker;
   }

   public static void injectAnalytics(ChangeLanguageActivity changeLanguageActivity, AnalyticsManager analytics) {
      changeLanguageActivity.analyticsManager = analytics;
   }

   public static void injectAppExecutors(ChangeLanguageActivity changeLanguageActivity, AppExecutors appExecutors) {
      changeLanguageActivity.appExecutors = appExecutors;
   }

   public static void injectPreferences(ChangeLanguageActivity changeLanguageActivity, AppPreferences preferences) {
      changeLanguageActivity.appPreferences = preferences;
   }

   /**
    * Here router is a NetworkStateMonitor, stored in the networkConnectionManager field.
    */
   public static void injectRouter(ChangeLanguageActivity changeLanguageActivity, NetworkStateMonitor router) {
      changeLanguageActivity.networkConnectionManager = router;
   }

   /**
    * The repository argument ends up in remoteConfigRepository.
    */
   public static void injectRepository(ChangeLanguageActivity changeLanguageActivity, RemoteConfigRepository repository) {
      changeLanguageActivity.remoteConfigRepository = repository;
   }
}
