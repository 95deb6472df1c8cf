/*
 * Sets a RateAppDialog's two injected fields, its AppPreferences and its LockAppLifecycle, with
 * one static method each. Each method writes only its own field, so they can run in either order.
 */
package app.garvania.hidefile.dialog;

import dagger.MembersInjector;

import com.example.preference.AppPreferences;
import jsg.garvania.hidefile.LockAppLifecycle;

public abstract class SelectFolderFragmentMembersInjector implements MembersInjector<RateAppDialog> {
  public static void injectPreferences(RateAppDialog instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectLifecycle(RateAppDialog instance, LockAppLifecycle lockAppLifecycle) {
    instance.lockAppLifecycle = lockAppLifecycle;
  }
}
