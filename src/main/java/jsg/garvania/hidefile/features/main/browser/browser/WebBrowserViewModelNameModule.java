package jsg.garvania.hidefile.features.main.browser.browser;

import dagger.Provides;

public final class WebBrowserViewModelNameModule {
  @Provides
  public static String provideWebBrowserViewModelName() {
    // Returns WebBrowserViewModel's fully qualified class name as a plain string.
    return "jsg.garvania.hidefile.features.main.browser.browser.WebBrowserViewModel";
  }

  /**
   * Private constructor, so the class is never instantiated.
   */
  private WebBrowserViewModelNameModule() {
  }
}
