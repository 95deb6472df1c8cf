package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden;

import dagger.Provides;

public final class MediaHiddenViewModelKeyModule {
  private MediaHiddenViewModelKeyModule() {
  }

  @Provides
  public static String provideViewModelKey() {
    return "jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenViewModel";
  }
}
