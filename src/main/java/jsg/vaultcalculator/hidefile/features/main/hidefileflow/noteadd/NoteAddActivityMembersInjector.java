package jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd;

import dagger.MembersInjector;

import com.example.analytics.AnalyticsManager;

public abstract class NoteAddActivityMembersInjector implements MembersInjector<NoteAddActivity> {
  /**
   * Sets the given value into the field {@link NoteAddActivity#analyticsManager}.
   *
   * @param instance The instance to inject into.
   * @param analyticsManager The parameter value to be injected.
   */
  public static void injectAnalyticsManager(NoteAddActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
