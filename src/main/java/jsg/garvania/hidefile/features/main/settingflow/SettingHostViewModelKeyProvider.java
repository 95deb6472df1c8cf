/*
 * Supplies the SettingHostViewModel key: resolveKey calls the module's static method and
 * checkNotNullFromProvides throws on null, so each get returns the same constant.
 */
package jsg.garvania.hidefile.features.main.settingflow;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SettingHostViewModelKeyProvider implements Provider<String> {
  public static String resolveKey() {
    return (String) Preconditions.checkNotNullFromProvides(SettingHostViewModelKeyModule.provideSettingHostViewModelKey());
  }

  @Override
  public String get() {
    return resolveKey();
  }
}
