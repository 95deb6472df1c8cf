/*
 * Provider for the feedback view model key. It rejects a null from the module method before
 * returning the string.
 */
package jsg.garvania.hidefile.features.main.mainflow.feedback;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class FeedbackKeyProvider implements Provider<String> {
  public static String resolveViewModelKey() {
    return (String) Preconditions.checkNotNullFromProvides(FeedbackKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return resolveViewModelKey();
  }
}
