/*
 * Provider that returns the home view model key after checking that the module method did not give
 * null.
 */
package jsg.garvania.hidefile.features.main.mainflow.home;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class HomeKeyProvider implements Provider<String> {
  public static String resolveViewModelKey() {
    return (String) Preconditions.checkNotNullFromProvides(HomeKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return resolveViewModelKey();
  }
}
