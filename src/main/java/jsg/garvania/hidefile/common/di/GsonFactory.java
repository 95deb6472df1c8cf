/*
 * Provider whose get delegates to the static provideGson, which builds a new lenient Gson through
 * AppModule on each call and rejects null.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class GsonFactory implements Provider {
    @Override
    public Gson get() {
        return provideGson();
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGson());
    }
}
