/*
 * Static provider that creates ApiServices from the given Retrofit through AppModule and throws
 * NullPointerException on a null result.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.remote.ApiServices;

import retrofit2.Retrofit;

public abstract class ApiServicesFactory implements Provider {
    public static ApiServices provideApiServices(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiServices(retrofit));
    }
}
