/*
 * Declares the view-model-scoped subcomponent. It installs the ViewModelKeys.Bindings module and
 * exposes Hilt's view-model factories entry point, which HiltViewModelFactory uses. Its builder
 * binds a SavedStateHandle and a ViewModelLifecycle into the graph, so each component instance
 * serves a single view model.
 */
package jsg.garvania.hidefile;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.scopes.ViewModelScoped;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.ViewModelLifecycle;

@ViewModelScoped
@Subcomponent(modules = ViewModelKeys.Bindings.class)
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  @Subcomponent.Builder
  interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    @Override
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle handle);

    @Override
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle lifecycle);
  }
}
