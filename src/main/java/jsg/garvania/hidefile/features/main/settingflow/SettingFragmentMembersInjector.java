/*
 * Static setters that copy the ad manager, preferences and app-lock lifecycle straight into
 * SettingFragment fields. Each setter stores exactly what it is given, null included. Note that
 * the preferences parameter lands in the appPreferences field.
 */
package jsg.garvania.hidefile.features.main.settingflow;

import com.example.ads.admob.AppOpenAdManager;
import com.example.preference.AppPreferences;

import dagger.MembersInjector;

import jsg.garvania.hidefile.LockAppLifecycle;

public abstract class SettingFragmentMembersInjector implements MembersInjector<SettingFragment> {
  public static void injectAppOpenAdManager(SettingFragment instance,
      AppOpenAdManager appOpenAdManager) {
    instance.appOpenAdManager = appOpenAdManager;
  }

  public static void injectPreferences(SettingFragment instance, AppPreferences preferences) {
    instance.appPreferences = preferences;
  }

  public static void injectLockAppLifecycle(SettingFragment instance,
      LockAppLifecycle lockAppLifecycle) {
    instance.lockAppLifecycle = lockAppLifecycle;
  }
}
