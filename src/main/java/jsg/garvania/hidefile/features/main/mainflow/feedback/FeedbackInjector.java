/*
 * Interface the component must implement so that HiltFeedbackFragment can inject a
 * FeedbackFragment.
 */
package jsg.garvania.hidefile.features.main.mainflow.feedback;

import jsg.vaultcalculator.hidefile.features.main.mainflow.feedback.FeedbackFragment;

public interface FeedbackInjector {
  void inject(FeedbackFragment unsafeCastToGenerated);
}
