/*
 * Static helper that sets the AppPreferences dependency on a HideFileSuccessFragment.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.hidefilesuccess;

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.hidefilesuccess.HideFileSuccessFragment;
import com.example.preference.AppPreferences;

import dagger.MembersInjector;

public abstract class HideFileSuccessMembersInjector implements MembersInjector<HideFileSuccessFragment> {
  public static void injectPreferences(HideFileSuccessFragment instance,
      AppPreferences appPreferences) {
    // Writes the field directly, so appPreferences must stay accessible from this class.
    instance.appPreferences = appPreferences;
  }
}
