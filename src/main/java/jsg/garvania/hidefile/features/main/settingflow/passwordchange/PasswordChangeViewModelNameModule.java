/*
 * Dagger module that contributes the PasswordChangeViewModel class name to Hilt's ViewModel key
 * set, marking that ViewModel for creation by Hilt's factory.
 */
package jsg.garvania.hidefile.features.main.settingflow.passwordchange;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class PasswordChangeViewModelNameModule {
  private PasswordChangeViewModelNameModule() {}

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelName() {
    return "jsg.garvania.hidefile.features.main.settingflow.passwordchange.PasswordChangeViewModel";
  }
}
