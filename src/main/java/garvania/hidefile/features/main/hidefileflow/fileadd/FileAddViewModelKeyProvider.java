package garvania.hidefile.features.main.hidefileflow.fileadd;

import di.factory.b_2;

import javax.inject.Provider;

public final class FileAddViewModelKeyProvider implements Provider<String> {
   public static String getViewModelKey() {
      return (String) b_2.c(FileAddViewModelKeyModule.provideViewModelKey());
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
