package jsg.garvania.hidefile;

import builders.ServiceComponentBuilderBase;

import components.ServiceGeneratedComponent;

import dagger.BindsInstance;
import dagger.hilt.android.internal.managers.h_2;

import generated.GeneratedComponent;

public abstract class ServiceComponent implements ServiceGeneratedComponent, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, GeneratedComponent {
  interface ServiceComponentBuilder extends ServiceComponentBuilderBase {
    @Override
    ServiceComponentBuilderBase bindInstance(@BindsInstance h_2 instance);
  }
}
