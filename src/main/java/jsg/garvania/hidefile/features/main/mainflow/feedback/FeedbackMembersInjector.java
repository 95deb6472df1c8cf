/*
 * Static setters that write preferences and a lock lifecycle straight into FeedbackFragment
 * fields. That class is in another package, so both fields must be public.
 */
package jsg.garvania.hidefile.features.main.mainflow.feedback;

import jsg.vaultcalculator.hidefile.features.main.mainflow.feedback.FeedbackFragment;

import com.example.preference.AppPreferences;

import dagger.MembersInjector;

import jsg.garvania.hidefile.LockAppLifecycle;

public abstract class FeedbackMembersInjector implements MembersInjector<FeedbackFragment> {

  public static void injectPreferences(FeedbackFragment instance, AppPreferences preferences) {
    instance.appPreferences = preferences;
  }

  public static void injectLifecycle(FeedbackFragment instance, LockAppLifecycle lifecycle) {
    instance.lockAppLifecycle = lifecycle;
  }
}
