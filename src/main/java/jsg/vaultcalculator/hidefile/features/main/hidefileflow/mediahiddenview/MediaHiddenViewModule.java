/*
 * Module with a private constructor and one static provides method, adding a single view model
 * class name into the key set Hilt's view model factory consults.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class MediaHiddenViewModule {

  private MediaHiddenViewModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelName() {
    return "jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.PhotoHiddenViewViewModel";
  }
}
