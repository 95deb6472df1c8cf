/*
 * Provider that returns the WebDownloadViewModel key from the module, after a not-null check on
 * the provided string.
 */
package jsg.garvania.hidefile.features.main.browser.download;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WebDownloadViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return Preconditions.checkNotNullFromProvides(WebDownloadViewModelKeyModule.provideViewModelKey());
  }
}
