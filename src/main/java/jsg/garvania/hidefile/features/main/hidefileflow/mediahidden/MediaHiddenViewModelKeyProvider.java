/*
 * Provider that returns the media-hidden view model key from the module, refusing a null value.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden;

import javax.inject.Provider;

public final class MediaHiddenViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    // checkNotNullFromProvides throws if the module method returns null, so get never returns
    // null.
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(MediaHiddenViewModelKeyModule.provideViewModelKey());
  }
}
