package jsg.garvania.hidefile;

import adminentry.AppDeviceAdminInjector;
import appentry.AppInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import jsg.garvania.hidefile.common.di.AppModule;
import jsg.garvania.hidefile.common.di.DatabaseModule;

/**
 * The application's singleton component; dagger-compiler generates DaggerAppComponents from it.
 * Below it: {@link ActivityRetainedComponent} (then {@link ActivityComponent},
 * {@link FragmentComponent}, {@link ViewModelComponent}) and {@link ServiceComponent}. Each
 * component implements the injector interfaces that its Hilt_ bases cast it to, and the
 * hilt-android entry points that the component managers look up.
 */
@Singleton
@Component(modules = {
    ApplicationContextModule.class,
    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
    AppModule.class,
    DatabaseModule.class,
    billing.BillingModule.class,
    com.example.analytics.AnalyticsModule.class,
    jsg.garvania.hidefile.common.di.ContextModule.class,
    com.example.analytics.AnalyticsModule.class,
    AppComponents.ActivityRetainedBuilderModule.class,
    AppComponents.ServiceBuilderModule.class
})
public abstract class AppComponents implements SingletonComponent, GeneratedComponent, AppInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    AppDeviceAdminInjector {

  /** Each parent hands out its child's builder under hilt-android's builder type. */
  @Module(subcomponents = ActivityRetainedComponent.class)
  interface ActivityRetainedBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
  }

  @Module(subcomponents = ServiceComponent.class)
  interface ServiceBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceComponent.ServiceComponentBuilder builder);
  }

  @Module(subcomponents = ActivityComponent.class)
  interface ActivityBuilderModule {
    @Binds
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivityComponent.ActivityComponentBuilder builder);
  }

  @Module(subcomponents = ViewModelComponent.class)
  interface ViewModelBuilderModule {
    @Binds
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelComponent.ViewModelComponentBuilder builder);
  }

  @Module(subcomponents = FragmentComponent.class)
  interface FragmentBuilderModule {
    @Binds
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentComponent.FragmentComponentBuilder builder);
  }
}
