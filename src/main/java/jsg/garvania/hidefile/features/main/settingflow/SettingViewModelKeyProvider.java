package jsg.garvania.hidefile.features.main.settingflow;

import javax.inject.Provider;

import injection.Id;

public final class SettingViewModelKeyProvider implements Provider<String> {
  public static String resolveKey() {
    return (String) Id.checkProvidesNonNull(SettingViewModelKeyModule.provideSettingViewModelKey());
  }

  @Override
  public String get() {
    return resolveKey();
  }
}
