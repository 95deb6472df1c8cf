/*
 * Declares the Dagger subcomponent that lives for one activity. It joins Hilt's activity component
 * contract, the activity view-model entry point and the fragment builder entry point with the
 * listed feature injector interfaces, so one generated class implements the methods of all of
 * them. Its modules are Hilt's activity wrapper module and AppComponents.FragmentBuilderModule.
 * Bindings marked @ActivityScoped are shared within one component instance, and the nested builder
 * binds the Activity into the graph before build.
 */
package jsg.garvania.hidefile;

import android.app.Activity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

import jsg.garvania.hidefile.features.base.GuidelineInjector;
import jsg.garvania.hidefile.features.managedata.ManageDataActivityInjector;
import jsg.garvania.hidefile.features.lock.LockActivityInjector;
import injectors.UninstallInjector;
import injectors.ReasonUninstallInjector;

// import home.HomeActivityInjector;

// import jsg.garvania.hidefile.features.base.BaseActivityInjector;
import jsg.garvania.hidefile.features.changelanguage.ChangeLanguageInjector;
import jsg.garvania.hidefile.features.intro.IntroHostInjector;
import jsg.garvania.hidefile.features.intro.IntroInjector;
// import jsg.garvania.hidefile.features.lock.LockInjector;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd.NoteAddActivityInjector;
// import jsg.garvania.hidefile.features.splash.SplashInjector;
import jsg.garvania.hidefile.features.splash.ActivityInjector;
import passwordsettingdi.PasswordSettingActivityComponent;
import jsg.vaultcalculator.hidefile.features.main.subsription.SubscriptionV2Injector;
import jsg.vaultcalculator.hidefile.features.main.subsription.SubscriptionHesitantInjector;
import jsg.garvania.hidefile.features.main.subsription.SubscriptionInjector;

// import main.MainActivityInjector;

// import mainhost.MainHostInjector;

// import security.SecurityActivityInjector;

// import setting.SettingActivityInjector;

// import web.WebActivityInjector;
// import web.WebHostInjector;

// The commented imports are the injectors that join as their screens come into the build:
// BaseActivityInjector, ChangeLanguageInjector, HomeActivityInjector, IntroInjector, IntroHostInjector, LockInjector, MainActivityInjector, MainHostInjector, NoteAddActivityInjector, SecurityActivityInjector, SettingActivityInjector, SplashInjector, WebActivityInjector, WebHostInjector.
@ActivityScoped
@Subcomponent(modules = {HiltWrapper_ActivityModule.class, AppComponents.FragmentBuilderModule.class})
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent,
    GuidelineInjector,
    ManageDataActivityInjector,
    LockActivityInjector,
    jsg.garvania.hidefile.features.main.MainActivityInjector,
    jsg.garvania.hidefile.features.emailverify.EmailVerifyActivityInjector,
    NoteAddActivityInjector,
    jsg.garvania.hidefile.features.main.browser.BrowserActivityInjector,
    UninstallInjector,
    ReasonUninstallInjector,
    ActivityInjector,
    ChangeLanguageInjector,
    IntroInjector,
    IntroHostInjector,
    PasswordSettingActivityComponent,
    SubscriptionV2Injector,
    SubscriptionHesitantInjector,
    SubscriptionInjector {
  // Hilt calls this builder to create the component for one activity, and it must set the activity
  // before build. Dagger rejects a builder whose required bound instance was never set.
  @Subcomponent.Builder
  interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    @Override
    dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(@BindsInstance Activity activity);
  }
}
