package app.garvania.hidefile.features.main.hidefileflow;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class HideFileHostViewModelKeyModule {
   private HideFileHostViewModelKeyModule() {
   }

   @Provides
   @IntoSet
   @HiltViewModelMap.KeySet
   public static String provideViewModelKey() {
      return "app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel";
   }
}
