/*
 * Declares the service-scoped subcomponent with no extra entry points. Its builder binds the
 * Service instance so that @ServiceScoped bindings can depend on it.
 */
package jsg.garvania.hidefile;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;

import dagger.hilt.internal.GeneratedComponent;

@ServiceScoped
@Subcomponent
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
  @Subcomponent.Builder
  interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    @Override
    dagger.hilt.android.internal.builders.ServiceComponentBuilder service(@BindsInstance Service instance);
  }
}
