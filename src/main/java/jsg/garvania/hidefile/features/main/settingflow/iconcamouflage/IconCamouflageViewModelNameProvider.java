/*
 * Provider that returns the IconCamouflageViewModel name from the module; the static viewModelName
 * works without an instance and throws on null.
 */
package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class IconCamouflageViewModelNameProvider implements Provider<String> {
  @Override
  public String get() {
    return viewModelName();
  }

  public static String viewModelName() {
    return Preconditions.checkNotNullFromProvides(IconCamouflageViewModelNameModule.provideViewModelName());
  }
}
