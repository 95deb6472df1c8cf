package jsg.garvania.hidefile.features.main.settingflow;

import javax.inject.Provider;

import injection.Id;

public final class SettingHostViewModelKeyProvider implements Provider<String> {
  public static String resolveKey() {
    return (String) Id.checkProvidesNonNull(SettingHostViewModelKeyModule.provideSettingHostViewModelKey());
  }

  @Override
  public String get() {
    return resolveKey();
  }
}
