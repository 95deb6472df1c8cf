/*
 * Holds one static helper that writes a given AppPreferences into a RetryPasswordDialog's
 * appPreferences field for injection code.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import com.example.preference.AppPreferences;

import dagger.MembersInjector;

public abstract class CrookCaptureMembersInjector2 implements MembersInjector<RetryPasswordDialog> {
  public static void injectPreference(RetryPasswordDialog instance, AppPreferences preference) {
    instance.appPreferences = preference;
  }
}
