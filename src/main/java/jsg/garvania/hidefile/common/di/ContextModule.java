package jsg.garvania.hidefile.common.di;

import android.content.Context;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.qualifiers.ApplicationContext;

/** The classes that take a plain Context (AppPreferences ...) get the application's. */
@Module
public abstract class ContextModule {
  @Binds
  abstract Context bindContext(@ApplicationContext Context context);
}
