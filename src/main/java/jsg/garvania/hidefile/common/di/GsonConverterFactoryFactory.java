/*
 * Static provider that wraps the given Gson in a Retrofit converter factory through AppModule and
 * throws NullPointerException if the module returns null.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

public abstract class GsonConverterFactoryFactory implements Provider {
    public static GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGsonConverterFactory(gson));
    }
}
