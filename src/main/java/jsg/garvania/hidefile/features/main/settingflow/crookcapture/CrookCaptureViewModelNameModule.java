/*
 * Dagger module that adds the crook capture view model's fully qualified class name to Hilt's key
 * set; its private constructor leaves only the static provider.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class CrookCaptureViewModelNameModule {
  private CrookCaptureViewModelNameModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String viewModelName() {
    return "jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModel";
  }
}
