/*
 * Dagger Provider that returns the view model key from FileAddViewModelKeyModule.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileaddview;

import javax.inject.Provider;

public final class FileAddViewModelKeyProvider implements Provider<String> {
    /**
     * Returns the view model key, checked to be non-null.
     */
    public static String resolveViewModelKey() {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null key.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(FileAddViewModelKeyModule.provideViewModelKey());
    }

  @Override
  public String get() {
    return resolveViewModelKey();
  }
}
