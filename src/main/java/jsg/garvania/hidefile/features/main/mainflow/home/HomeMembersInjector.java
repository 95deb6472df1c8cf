/*
 * Static setters that assign an app open ad manager, preferences and an in-app purchase object
 * directly to HomeFragment fields. The in-app purchase goes into the field named viewModelFactory.
 */
package jsg.garvania.hidefile.features.main.mainflow.home;

import com.example.ads.admob.AppOpenAdManager;
import com.example.preference.AppPreferences;

import app.billing.InAppPurchase;

import dagger.MembersInjector;

public abstract class HomeMembersInjector implements MembersInjector<HomeFragment> {

  public static void injectAppOpenAdManager(HomeFragment instance,
      AppOpenAdManager appOpenAdManager) {
    instance.appOpenAdManager = appOpenAdManager;
  }

  public static void injectPreferences(HomeFragment instance, AppPreferences preferences) {
    instance.appPreferences = preferences;
  }

  public static void injectInAppPurchase(HomeFragment instance, InAppPurchase inAppPurchase) {
    instance.viewModelFactory = inAppPurchase;
  }
}
