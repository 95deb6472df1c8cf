package jsg.vaultcalculator.hidefile.features.main.mainflow;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class MainHostKeyModule {

  private MainHostKeyModule() {}

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelKey() {
    return "jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostViewModel";
  }
}
