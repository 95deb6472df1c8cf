package jsg.garvania.hidefile.common.di;

import di.factory.Preconditions;

import com.google.gson.Gson;

import converter.GsonConverterFactory;

import javax.inject.Provider;

public abstract class GsonConverterFactoryFactory implements Provider {
    public static GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGsonConverterFactory(gson));
    }
}
