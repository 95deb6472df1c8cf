package jsg.garvania.hidefile;

import android.app.Activity;

import builders.ActivityComponentBuilderBase;

import components.ActivityGeneratedComponent;

import dagger.BindsInstance;
import dagger.hilt.android.internal.managers.g_2;

import generated.GeneratedComponent;

import home.HomeActivityInjector;

import jsg.garvania.hidefile.features.base.BaseActivityInjector;
import jsg.garvania.hidefile.features.changelanguage.ChangeLanguageInjector;
import jsg.garvania.hidefile.features.intro.IntroHostInjector;
import jsg.garvania.hidefile.features.intro.IntroInjector;
import jsg.garvania.hidefile.features.lock.LockInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.noteadd.NoteAddActivityInjector;
import jsg.garvania.hidefile.features.splash.SplashInjector;

import main.MainActivityInjector;

import mainhost.MainHostInjector;

import security.SecurityActivityInjector;

import setting.SettingActivityInjector;

import web.WebActivityInjector;
import web.WebHostInjector;

public abstract class ActivityComponent implements ActivityGeneratedComponent, dagger.hilt.android.internal.lifecycle.a_2.a_3, g_2.a_2, GeneratedComponent, BaseActivityInjector, ChangeLanguageInjector, HomeActivityInjector, IntroInjector, IntroHostInjector, LockInjector, MainActivityInjector, MainHostInjector, NoteAddActivityInjector, SecurityActivityInjector, SettingActivityInjector, SplashInjector, WebActivityInjector, WebHostInjector {
  interface ActivityComponentBuilder extends ActivityComponentBuilderBase {
    @Override
    ActivityComponentBuilderBase activity(@BindsInstance Activity activity);
  }
}
