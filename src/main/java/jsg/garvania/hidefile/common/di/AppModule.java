package jsg.garvania.hidefile.common.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import converter.GsonConverterFactory;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import jsg.garvania.hidefile.data.remote.ApiServices;

import logging.LoggingInterceptor;

import network.HeadersProvider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();

    // Sends every request with a JSON content type, keeping its method and body.
    private static Response addJsonHeader(Interceptor.Chain 	chain) {
        Request request = chain.request();
        return chain
                .proceed(request
                        .newBuilder()
                        .g("Content-Type", "application/json")
                        .method(request.method(), request.body())
                        .build()
                );
    }

    private AppModule() {
    }

    @Provides
    public final Interceptor provideApiInterceptor(
            HeadersProvider headers
    ) {
        return chain -> addJsonHeader(chain);
    }

    @Provides
    public final OkHttpClient provideOkHttpClient(
            Interceptor apiInterceptor
    ) {
        LoggingInterceptor loggingInterceptor =
                new LoggingInterceptor(null, 1, null);
        loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        return new OkHttpClient
                .Builder()
                .a(loggingInterceptor)
                .a(apiInterceptor)
                .c(30L, TimeUnit.SECONDS)
                .K(30L, TimeUnit.SECONDS)
                .J(30L, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    public final ApiServices provideApiServices(
            Retrofit retrofit
    ) {
        ApiServices service = retrofit.create(ApiServices.class);
        return service;
    }

    @Provides
    @Singleton
    public final Gson provideGson() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        return gson;
    }

    @Provides
    public final GsonConverterFactory provideGsonConverterFactory(
            Gson gson
    ) {
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        return factory;
    }

    @Provides
    public final Retrofit provideRetrofit(
            OkHttpClient okHttpClient,
            GsonConverterFactory factory
    ) {
        Retrofit retrofit = new Retrofit
                .Builder()
                .client(okHttpClient)
                .baseUrl("https://google.com")
                .addConverterFactory(factory)
                .build();
        return retrofit;
    }

    @Provides
    @Singleton
    public final Cache provideHttpCache(
            Context 	application
    ) {
        long cacheSize = 10L * 1024 * 1024;
        File file = new File(application.getCacheDir(), "http-cache");
        return new Cache(file, cacheSize);
    }
}
