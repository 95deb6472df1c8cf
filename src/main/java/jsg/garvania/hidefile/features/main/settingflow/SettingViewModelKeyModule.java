/*
 * Dagger module contributing the SettingViewModel class name string into Hilt's ViewModel key set.
 * It is not instantiable and offers only a static provider.
 */
package jsg.garvania.hidefile.features.main.settingflow;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class SettingViewModelKeyModule {
  private SettingViewModelKeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideSettingViewModelKey() {
    return "jsg.garvania.hidefile.features.main.settingflow.SettingViewModel";
  }
}
