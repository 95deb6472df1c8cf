/*
 * Provider yielding the PasswordChangeViewModel name from the module; static viewModelName needs
 * no instance and throws if the module returns null.
 */
package jsg.garvania.hidefile.features.main.settingflow.passwordchange;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PasswordChangeViewModelNameProvider implements Provider<String> {
  @Override
  public String get() {
    return viewModelName();
  }

  public static String viewModelName() {
    return Preconditions.checkNotNullFromProvides(PasswordChangeViewModelNameModule.provideViewModelName());
  }
}
