package jsg.garvania.hidefile.features.main.hidefileflow.videoplayer;

import dagger.Provides;

public final class VideoPlayerKeyModule {

  private VideoPlayerKeyModule() {}

  @Provides
  public static String provideViewModelKey() {
    // This is a literal class name, so renaming the view model will not update it.
    return "jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerViewModel";
  }
}
