/*
 * Provider that returns the FileAddViewModel key from the module and fails if the module returns
 * null.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileAddViewModelKeyProvider implements Provider<String> {
   public static String getViewModelKey() {
      return (String) Preconditions.checkNotNullFromProvides(FileAddViewModelKeyModule.provideViewModelKey());
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
