package jsg.garvania.hidefile.features.emailverify;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class EmailVerifyViewModelNameModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideEmailVerifyViewModelName() {
        return "jsg.garvania.hidefile.features.emailverify.EmailVerifyViewModel";
    }

    private EmailVerifyViewModelNameModule() {
    }
}
