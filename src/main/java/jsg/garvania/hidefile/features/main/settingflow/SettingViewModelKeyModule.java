package jsg.garvania.hidefile.features.main.settingflow;

import dagger.Provides;

public final class SettingViewModelKeyModule {
  private SettingViewModelKeyModule() {
  }

  @Provides
  public static String provideSettingViewModelKey() {
    return "jsg.garvania.hidefile.features.main.settingflow.SettingViewModel";
  }
}
