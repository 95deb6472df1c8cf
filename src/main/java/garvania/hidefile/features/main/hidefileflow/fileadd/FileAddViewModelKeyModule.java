/*
 * Adds the FileAddViewModel class name to Hilt's view model key set, which the Hilt factory checks
 * before creating that view model. The module has only static methods, so its constructor is
 * private.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class FileAddViewModelKeyModule {
   private FileAddViewModelKeyModule() {
   }

   @Provides
   @IntoSet
   @HiltViewModelMap.KeySet
   public static String provideViewModelKey() {
      return "garvania.hidefile.features.main.hidefileflow.fileadd.FileAddViewModel";
   }
}
