/*
 * Sets a PasswordSuccessDialog's AppPreferences and AdsManager fields with one static method per
 * field. Each call writes only its own field, so the order between them does not matter.
 */
package app.garvania.hidefile.dialog;

import dagger.MembersInjector;

import ads.event.AdsManager;
import com.example.preference.AppPreferences;

public abstract class ThemeFragmentMembersInjector implements MembersInjector<PasswordSuccessDialog> {
  public static void injectPreferences(PasswordSuccessDialog instance, AppPreferences appPreferences) {
    instance.preferences = appPreferences;
  }

  public static void injectHelper(PasswordSuccessDialog instance, AdsManager dependency) {
    instance.adsManager = dependency;
  }
}
