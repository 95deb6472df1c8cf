/*
 * Dagger module that builds the network stack as a chain. provideApiInterceptor yields the header
 * interceptor, and provideOkHttpClient wraps it with logging, the MailServerSetting.redirect
 * interceptor and 30-second timeouts. provideRetrofit joins that client with the converter made
 * from provideGson, and provideApiServices builds the API proxy from Retrofit. Only the Gson
 * instance and the HTTP cache are @Singleton, so the client, Retrofit and services are rebuilt for
 * each unscoped request.
 */
package jsg.garvania.hidefile.common.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import jsg.garvania.hidefile.data.remote.ApiServices;

import network.HeadersProvider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public final class AppModule {
    /**
     * The static *Factory classes in this package call the provider methods through this shared
     * instance instead of having Dagger create the module.
     */
    public static final AppModule INSTANCE = new AppModule();

    // Sends every request with a JSON content type, keeping its method and body.
    private static Response addJsonHeader(Interceptor.Chain 	chain) throws IOException {
        Request request = chain.request();
        // header replaces any Content-Type already present. The method and body are applied again
        // unchanged, so POST bodies survive the rebuilt request.
        return chain
                .proceed(request
                        .newBuilder()
                        .header("Content-Type", "application/json")
                        .method(request.method(), request.body())
                        .build()
                );
    }

    public AppModule() {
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
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order they are added. Logging comes first, so it
        // records the request before the JSON header and redirect interceptors change it, and it
        // records the response after they return.
        return new OkHttpClient
                .Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(apiInterceptor)
                .addInterceptor(network.MailServerSetting::redirect)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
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
        // Lenient mode lets Gson accept malformed JSON, such as unquoted names or single-quoted
        // strings, instead of throwing.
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
            @ApplicationContext Context 	application
    ) {
        // 10 × 1024 × 1024 = 10,485,760 bytes, a 10 MiB limit. The 10L literal keeps the
        // multiplication in long arithmetic.
        long cacheSize = 10L * 1024 * 1024;
        File file = new File(application.getCacheDir(), "http-cache");
        return new Cache(file, cacheSize);
    }
}
