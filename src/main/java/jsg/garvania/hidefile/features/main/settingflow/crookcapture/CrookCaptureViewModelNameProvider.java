/*
 * Provider that returns the crook capture view model key after Dagger's not-null check; get
 * delegates to the static method.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrookCaptureViewModelNameProvider implements Provider<String> {
  public static String viewModelName() {
    return (String) Preconditions.checkNotNullFromProvides(CrookCaptureViewModelNameModule.viewModelName());
  }

  @Override
  public String get() {
    return viewModelName();
  }
}
