/*
 * Static provider that builds the configured OkHttpClient around the given interceptor through
 * AppModule and throws NullPointerException if it returns null.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class OkHttpClientFactory implements Provider {
    public static OkHttpClient provideOkHttpClient(Interceptor apiInterceptor) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(apiInterceptor));
    }
}
