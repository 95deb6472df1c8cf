/*
 * Writes an AppPreferences into a ConfirmDialog's appPreferences field through one static method.
 */
package app.garvania.hidefile.dialog;

import dagger.MembersInjector;

import com.example.preference.AppPreferences;

public abstract class PinFragmentMembersInjector implements MembersInjector<ConfirmDialog> {
  public static void injectPreferences(ConfirmDialog instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
