/*
 * Static provider that joins the client and the Gson converter factory into a Retrofit through
 * AppModule. Each call builds a new Retrofit, and a null result throws NullPointerException.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitFactory implements Provider {
    public static Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory factory) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit(okHttpClient, factory));
    }
}
