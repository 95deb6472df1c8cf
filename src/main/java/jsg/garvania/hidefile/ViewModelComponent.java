package jsg.garvania.hidefile;

import androidx.lifecycle.d0_2;

import builders.ViewModelComponentBuilderBase;

import components.ViewModelGeneratedComponent;

import dagger.BindsInstance;

import generated.GeneratedComponent;

import viewmodel.ViewModelLifecycle;

public abstract class ViewModelComponent implements ViewModelGeneratedComponent, dagger.hilt.android.internal.lifecycle.c_2.c_3, GeneratedComponent {
  interface ViewModelComponentBuilder extends ViewModelComponentBuilderBase {
    @Override
    ViewModelComponentBuilderBase stateHandle(@BindsInstance d0_2 handle);

    @Override
    ViewModelComponentBuilderBase viewModelLifecycle(@BindsInstance ViewModelLifecycle lifecycle);
  }
}
