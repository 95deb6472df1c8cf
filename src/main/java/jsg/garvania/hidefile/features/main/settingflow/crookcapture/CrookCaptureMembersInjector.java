/*
 * Static setter that writes injected AppPreferences into a CrookCaptureFragment's appPreferences
 * field, assigning the value as given without any check.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import dagger.MembersInjector;
import jsg.vaultcalculator.hidefile.features.main.settingflow.crookcapture.CrookCaptureFragment;

import com.example.preference.AppPreferences;

public abstract class CrookCaptureMembersInjector implements MembersInjector<CrookCaptureFragment> {
  public static void injectPreferences(CrookCaptureFragment fragment, AppPreferences preferences) {
    fragment.appPreferences = preferences;
  }
}
