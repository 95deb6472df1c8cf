/*
 * Writes an AppPreferences into the preferences field of a given ForgotPasswordDialog through one
 * static method.
 */
package app.garvania.hidefile.dialog;

import dagger.MembersInjector;

import com.example.preference.AppPreferences;

public abstract class PasswordFragmentMembersInjector implements MembersInjector<ForgotPasswordDialog> {
  public static void injectPreferences(ForgotPasswordDialog instance, AppPreferences appPreferences) {
    instance.preferences = appPreferences;
  }
}
