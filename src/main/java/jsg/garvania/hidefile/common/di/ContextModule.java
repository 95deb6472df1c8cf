package jsg.garvania.hidefile.common.di;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

/** The plain Context (the application) and the Moshi instance that app-wide classes inject. */
@Module
public final class ContextModule {
    @Provides
    static Context provideContext(@ApplicationContext Context context) {
        return context;
    }

    @Provides
    @Singleton
    static Moshi provideMoshi() {
        return new Moshi.Builder().build();
    }
}
