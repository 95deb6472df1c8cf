package jsg.garvania.hidefile.features.main.settingflow.passwordchange;

import dagger.Provides;

public final class PasswordChangeViewModelNameModule {
  private PasswordChangeViewModelNameModule() {}

  @Provides
  public static String provideViewModelName() {
    return "jsg.garvania.hidefile.features.main.settingflow.passwordchange.PasswordChangeViewModel";
  }
}
