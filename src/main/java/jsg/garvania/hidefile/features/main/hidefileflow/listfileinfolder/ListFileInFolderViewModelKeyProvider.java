/*
 * Dagger Provider that returns the key from ListFileInFolderModelKeyModule.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

import javax.inject.Provider;

public final class ListFileInFolderViewModelKeyProvider implements Provider<String> {
    /**
     * Returns the view model key, checked to be non-null.
     */
    public static String resolveViewModelKey() {
        // checkNotNullFromProvides throws when the module returns null, so the key handed out is
        // never null.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(ListFileInFolderModelKeyModule.provideViewModelKey());
    }

  @Override
  public String get() {
    return resolveViewModelKey();
  }
}
