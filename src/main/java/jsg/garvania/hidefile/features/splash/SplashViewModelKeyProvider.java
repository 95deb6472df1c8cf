/*
 * Provider that returns the splash ViewModel key from the module.
 */
package jsg.garvania.hidefile.features.splash;

import javax.inject.Provider;

public final class SplashViewModelKeyProvider implements Provider {
   @Override
   public String get() {
      return resolveViewModelKey();
   }

   public static String resolveViewModelKey() {
      // Throws if the provides method returns null rather than passing the null on.
      return (String) dagger.internal.Preconditions.checkNotNullFromProvides(SplashViewModelKeyModule.provideViewModelKey());
   }

}
