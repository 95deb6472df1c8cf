package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Supplies a Hilt module that adds the media-hidden view model's class name to the set of keys
 * Hilt uses for its view model map.
 */
@Module
public final class MediaHiddenViewModelKeyModule {
  private MediaHiddenViewModelKeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelKey() {
    return "jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenViewModel";
  }
}
