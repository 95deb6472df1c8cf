/*
 * Provides a static helper that sets an EmailRecoveryPasswordFragment's appPreferences field to
 * the AppPreferences it is given.
 */
package jsg.garvania.hidefile.features.main.settingflow.emailrecoverypassword;

import com.example.preference.AppPreferences;

import dagger.MembersInjector;
import jsg.vaultcalculator.hidefile.features.main.settingflow.emailrecoverypassword.EmailRecoveryPasswordFragment;

public abstract class EmailRecoveryPasswordFragmentMembersInjector implements MembersInjector<EmailRecoveryPasswordFragment> {
  public static void injectPreference(EmailRecoveryPasswordFragment instance, AppPreferences preference) {
    // Plain assignment with no null check, so a null argument is stored as is.
    instance.appPreferences = preference;
  }
}
