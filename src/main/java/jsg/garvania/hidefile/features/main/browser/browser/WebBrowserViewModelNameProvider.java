/*
 * Provider whose get() returns the WebBrowserViewModel key-set name, failing with
 * NullPointerException if the module returned null.
 */
package jsg.garvania.hidefile.features.main.browser.browser;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebBrowserViewModelNameProvider implements Provider<String> {
  public static String getWebBrowserViewModelName() {
    return Preconditions.checkNotNullFromProvides(WebBrowserViewModelNameModule.provideWebBrowserViewModelName());
  }

  @Override
  public String get() {
    return getWebBrowserViewModelName();
  }
}
