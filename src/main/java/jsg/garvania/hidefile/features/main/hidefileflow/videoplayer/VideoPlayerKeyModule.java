/*
 * Dagger module that adds the VideoPlayerViewModel class name to the Hilt view model key set. Its
 * private constructor means only its static method is used.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.videoplayer;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class VideoPlayerKeyModule {

  private VideoPlayerKeyModule() {}

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelKey() {
    return "jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerViewModel";
  }
}
