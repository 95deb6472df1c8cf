package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

import dagger.Provides;

public final class MediaHiddenViewModule {

  private MediaHiddenViewModule() {
  }

  @Provides
  public static String provideViewModelName() {
    return "jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.PhotoHiddenViewViewModel";
  }
}
