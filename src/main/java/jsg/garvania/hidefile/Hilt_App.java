/*
 * Application base class whose onCreate calls inject, which fetches the component from the manager
 * and passes this object, cast to App, to injectApp.
 */
package jsg.garvania.hidefile;

import android.app.Application;

import appentry.AppInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base application that builds the application component on demand and injects the
 * {@link App} instance once, before {@link #onCreate()} continues.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManager<Object> {

  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The manager runs this supplier lazily. It hands this application to
      // ApplicationContextModule so that @ApplicationContext bindings resolve to it.
      return DaggerAppComponents.builder().applicationContextModule(new ApplicationContextModule(Hilt_App.this)).build();
    }
  });
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call to inject does nothing.
      injected = true;
      ((AppInjector) generatedComponent()).injectApp(((App) UnsafeCasts.unsafeCast(
          this)));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so injected fields are ready before the framework's
    // onCreate runs.
    inject();
    super.onCreate();
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The manager creates the component once and then returns that same instance.
    return getComponentManager().generatedComponent();
  }
}
