/*
 * Supplies the other-file ViewModel name from the module's provides method, checked as not null,
 * wherever a Provider of that name is needed.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class OtherFileViewModelNameProvider implements Provider<String> {
  @Override
  public String get() {
    return resolveViewModelName();
  }

  public static String resolveViewModelName() {
    return Preconditions.checkNotNullFromProvides(OtherFileViewModelNameModule.provideViewModelName());
  }
}
