/*
 * Dagger module that adds the IconCamouflageViewModel class name to Hilt's ViewModel key set, so
 * Hilt's factory treats that ViewModel as one it builds.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class IconCamouflageViewModelNameModule {
  private IconCamouflageViewModelNameModule() {}

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelName() {
    return "jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageViewModel";
  }
}
