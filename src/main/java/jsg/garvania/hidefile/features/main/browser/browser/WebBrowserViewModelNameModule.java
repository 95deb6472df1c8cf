/*
 * Puts WebBrowserViewModel's fully qualified class name into Hilt's ViewModel key set so Hilt will
 * create that ViewModel.
 */
package jsg.garvania.hidefile.features.main.browser.browser;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class WebBrowserViewModelNameModule {
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideWebBrowserViewModelName() {
    return "jsg.garvania.hidefile.features.main.browser.browser.WebBrowserViewModel";
  }

  /**
   * Private: the module is used only through its static method.
   */
  private WebBrowserViewModelNameModule() {
  }
}
