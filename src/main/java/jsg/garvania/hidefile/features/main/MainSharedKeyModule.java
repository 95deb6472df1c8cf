package jsg.garvania.hidefile.features.main;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class MainSharedKeyModule {

  private MainSharedKeyModule() {}

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelKey() {
    return "jsg.garvania.hidefile.features.main.MainSharedViewModel";
  }
}
