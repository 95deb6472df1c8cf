package jsg.garvania.hidefile.features.main.browser;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class BrowserViewModelKeyModule {
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideBrowserViewModelName() {
    return "jsg.garvania.hidefile.features.main.browser.BrowserViewModel";
  }

  private BrowserViewModelKeyModule() {
  }
}
