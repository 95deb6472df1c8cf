package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage;

import dagger.Provides;

public final class IconCamouflageViewModelNameModule {
  private IconCamouflageViewModelNameModule() {}

  @Provides
  public static String provideViewModelName() {
    return "jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageViewModel";
  }
}
