package garvania.hidefile.features.main.hidefileflow.fileadd;

import dagger.Provides;

public final class FileAddViewModelKeyModule {
   private FileAddViewModelKeyModule() {
   }

   @Provides
   public static String provideViewModelKey() {
      return "jsg.garvania.hidefile.features.main.hidefileflow.fileadd.FileAddViewModel";
   }
}
