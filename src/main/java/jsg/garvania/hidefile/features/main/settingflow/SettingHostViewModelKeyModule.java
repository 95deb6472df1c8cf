package jsg.garvania.hidefile.features.main.settingflow;

import dagger.Provides;

public final class SettingHostViewModelKeyModule {
  private SettingHostViewModelKeyModule() {
  }

  @Provides
  public static String provideSettingHostViewModelKey() {
    return "jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel";
  }
}
