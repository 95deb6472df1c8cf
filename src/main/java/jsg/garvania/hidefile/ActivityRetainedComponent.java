package jsg.garvania.hidefile;

import dagger.Subcomponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

import garvania.hidefile.features.main.hidefileflow.fileadd.FileAddViewModelKeyModule;

/**
 * Lives as long as an activity across configuration changes; holds the view-model keys (the
 * written-out *KeyModule / *NameModule classes, each joining with its screen) and builds the
 * activity and view-model components.
 */
@ActivityRetainedScoped
@Subcomponent(modules = {
    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
    HiltWrapper_ActivitySavedStateHandleModule.class,
    AppComponents.ActivityBuilderModule.class,
    AppComponents.ViewModelBuilderModule.class,
    ViewModelKeys.class,
    app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModelKeyModule.class,
    jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenViewModelKeyModule.class,
    FileAddViewModelKeyModule.class,
    jsg.garvania.hidefile.features.main.hidefileflow.fileaddview.FileAddViewModelKeyModule.class,
    jsg.garvania.hidefile.features.main.browser.browser.WebBrowserViewModelNameModule.class,
    jsg.garvania.hidefile.features.main.browser.BrowserViewModelKeyModule.class,
    jsg.garvania.hidefile.features.splash.SplashViewModelKeyModule.class,
    jsg.garvania.hidefile.features.intro.IntroduceViewModelKeyModule.class,
    jsg.garvania.hidefile.features.passwordsetting.PasswordSettingViewModelKeyModule.class,
    jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModelKeyModule.class,
    jsg.garvania.hidefile.features.main.settingflow.SettingViewModelKeyModule.class,
    jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModelNameModule.class,
    jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageViewModelNameModule.class,
    jsg.garvania.hidefile.features.lock.LockViewModelNameModule.class,
    jsg.garvania.hidefile.features.emailverify.EmailVerifyViewModelNameModule.class,
    jsg.vaultcalculator.hidefile.features.main.subsription.SubscriptionViewModelKeyModule.class,
    jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveViewModelKeyModule.class,
    jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginViewModelNameModule.class,
    jsg.garvania.hidefile.features.main.MainSharedKeyModule.class,
    jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerKeyModule.class,
    jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostKeyModule.class,
    jsg.garvania.hidefile.features.main.mainflow.home.HomeKeyModule.class,
    jsg.garvania.hidefile.features.main.mainflow.feedback.FeedbackKeyModule.class,
    jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd.NoteAddViewModelNameModule.class,
    jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileViewModelNameModule.class
})
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  @Subcomponent.Builder
  interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  }
}
