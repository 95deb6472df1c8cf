/*
 * Returns the SettingViewModel key string by calling the module's static method and rejecting a
 * null result with checkNotNullFromProvides; get simply delegates.
 */
package jsg.garvania.hidefile.features.main.settingflow;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SettingViewModelKeyProvider implements Provider<String> {
  public static String resolveKey() {
    return (String) Preconditions.checkNotNullFromProvides(SettingViewModelKeyModule.provideSettingViewModelKey());
  }

  @Override
  public String get() {
    return resolveKey();
  }
}
