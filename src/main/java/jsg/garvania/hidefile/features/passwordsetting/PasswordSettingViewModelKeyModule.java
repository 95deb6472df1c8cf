package jsg.garvania.hidefile.features.passwordsetting;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class PasswordSettingViewModelKeyModule {
   private PasswordSettingViewModelKeyModule() {
   }

   @Provides
   @IntoSet
   @HiltViewModelMap.KeySet
   public static String provideViewModelKey() {
      return "jsg.garvania.hidefile.features.passwordsetting.PasswordSettingViewModel";
   }
}
