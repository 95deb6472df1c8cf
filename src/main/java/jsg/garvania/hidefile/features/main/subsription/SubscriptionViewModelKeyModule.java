package jsg.garvania.hidefile.features.main.subsription;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class SubscriptionViewModelKeyModule {
   /**
    * The class holds only a static provider and is never instantiated.
    */
   private SubscriptionViewModelKeyModule() {
   }

   @Provides
   @IntoSet
   @HiltViewModelMap.KeySet
   public static String provideViewModelKey() {
      // The view model's fully qualified name is written as a literal. Moving or renaming that
      // class does not update it.
      return "jsg.garvania.hidefile.features.main.subsription.SubscriptionViewModel";
   }
}
