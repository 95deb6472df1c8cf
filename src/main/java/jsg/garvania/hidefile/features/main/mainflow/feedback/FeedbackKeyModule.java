package jsg.garvania.hidefile.features.main.mainflow.feedback;

import dagger.Provides;

public final class FeedbackKeyModule {

  private FeedbackKeyModule() {}

  @Provides
  public static String provideViewModelKey() {
    // This is a literal class name, so renaming the view model will not update it.
    return "jsg.garvania.hidefile.features.main.mainflow.feedback.FeedbackViewModel";
  }
}
