/*
 * Adds the other-file ViewModel's class name to Hilt's ViewModel key set, so Hilt's ViewModel
 * factory treats that class as one it creates.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class OtherFileViewModelNameModule  {
  private OtherFileViewModelNameModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelName() {
    return "jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileViewModel";
  }
}
