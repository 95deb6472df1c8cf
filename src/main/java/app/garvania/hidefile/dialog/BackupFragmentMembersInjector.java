/*
 * Writes an AppPreferences straight into the preferences field of a given
 * PasswordWrongFingerprintDialog through one static method.
 */
package app.garvania.hidefile.dialog;

import dagger.MembersInjector;

import com.example.preference.AppPreferences;

public abstract class BackupFragmentMembersInjector implements MembersInjector<PasswordWrongFingerprintDialog> {
  public static void injectPreferences(PasswordWrongFingerprintDialog instance,
      AppPreferences appPreferences) {
    instance.preferences = appPreferences;
  }
}
