/*
 * Static provider that calls AppModule's interceptor method with the given headers and throws
 * NullPointerException if that method returns null.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.HeadersProvider;

import okhttp3.Interceptor;

public abstract class ApiInterceptorFactory implements Provider {
    public static Interceptor provideApiInterceptor(HeadersProvider headers) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiInterceptor(headers));
    }
}
