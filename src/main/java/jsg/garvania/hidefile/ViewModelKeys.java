package jsg.garvania.hidefile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.Multibinds;
import dagger.multibindings.StringKey;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The view models are keyed by class name (the *KeyModule classes give the names, {@link Bindings}
 * binds each class under its name); hilt-android's factory looks them up by class.
 */
@Module
public abstract class ViewModelKeys {
  @Multibinds
  @HiltViewModelMap.KeySet
  abstract Set<String> viewModelNames();

  @Provides
  @HiltViewModelMap.KeySet
  static Map<Class<?>, Boolean> viewModelKeys(@HiltViewModelMap.KeySet Set<String> names) {
    Map<Class<?>, Boolean> keys = new HashMap<>();
    for (String name : names) {
      keys.put(load(name), true);
    }
    return keys;
  }

  static Class<?> load(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("No view model class " + name, e);
    }
  }

  /** In the view-model component: one binding per {@code @HiltViewModel}, under its key's name. */
  @Module
  public abstract static class Bindings {
    @Multibinds
    @HiltViewModelMap
    abstract Map<String, ViewModel> viewModels();

    @Multibinds
    @HiltViewModelAssistedMap
    abstract Map<Class<?>, Object> assistedViewModels();

    @Provides
    @HiltViewModelMap
    static Map<Class<?>, Provider<ViewModel>> viewModelsByClass(@HiltViewModelMap Map<String, Provider<ViewModel>> byName) {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      for (Map.Entry<String, Provider<ViewModel>> entry : byName.entrySet()) {
        map.put(load(entry.getKey()), entry.getValue());
      }
      return map;
    }

    @Binds
    @IntoMap
    @StringKey("garvania.hidefile.features.main.hidefileflow.fileadd.FileAddViewModel")
    @HiltViewModelMap
    abstract ViewModel fileAdd(garvania.hidefile.features.main.hidefileflow.fileadd.FileAddViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.main.hidefileflow.fileaddview.BaseFileAddViewViewModel")
    @HiltViewModelMap
    abstract ViewModel fileAddView(jsg.garvania.hidefile.features.main.hidefileflow.fileaddview.BaseFileAddViewViewModel viewModel);
    @Binds @IntoMap @StringKey("jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel") @HiltViewModelMap abstract ViewModel settingHost(jsg.garvania.hidefile.features.main.settingflow.SettingHostViewModel vm);
    @Binds @IntoMap @StringKey("jsg.garvania.hidefile.features.main.settingflow.SettingViewModel") @HiltViewModelMap abstract ViewModel setting(jsg.garvania.hidefile.features.main.settingflow.SettingViewModel vm);

    @Binds @IntoMap @StringKey("jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModel") @HiltViewModelMap abstract ViewModel crookCapture(jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureViewModel vm);

    @Binds @IntoMap @StringKey("jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginViewModel") @HiltViewModelMap abstract ViewModel backupGoogleLogin(jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginViewModel vm);

    @Binds @IntoMap @StringKey("jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageViewModel") @HiltViewModelMap abstract ViewModel iconCamouflage(jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageViewModel vm);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.main.browser.browser.WebBrowserViewModel")
    @HiltViewModelMap
    abstract ViewModel webBrowser(jsg.garvania.hidefile.features.main.browser.browser.WebBrowserViewModel viewModel);
    @Binds @IntoMap @StringKey("jsg.garvania.hidefile.features.main.browser.BrowserViewModel") @HiltViewModelMap abstract ViewModel browser(jsg.garvania.hidefile.features.main.browser.BrowserViewModel vm);

    @Binds
    @IntoMap
    @StringKey("jsg.vaultcalculator.hidefile.features.splash.SplashViewModel")
    @HiltViewModelMap
    abstract ViewModel splash(jsg.vaultcalculator.hidefile.features.splash.SplashViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.intro.IntroduceViewModel")
    @HiltViewModelMap
    abstract ViewModel introduce(jsg.garvania.hidefile.features.intro.IntroduceViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.passwordsetting.PasswordSettingViewModel")
    @HiltViewModelMap
    abstract ViewModel passwordSetting(jsg.garvania.hidefile.features.passwordsetting.PasswordSettingViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.lock.LockViewModel")
    @HiltViewModelMap
    abstract ViewModel lock(jsg.garvania.hidefile.features.lock.LockViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.emailverify.EmailVerifyViewModel")
    @HiltViewModelMap
    abstract ViewModel emailVerify(jsg.garvania.hidefile.features.emailverify.EmailVerifyViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.vaultcalculator.hidefile.features.main.subsription.SubscriptionViewModel")
    @HiltViewModelMap
    abstract ViewModel subscription(jsg.vaultcalculator.hidefile.features.main.subsription.SubscriptionViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveViewModel")
    @HiltViewModelMap
    abstract ViewModel backupDrive(jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.main.MainSharedViewModel")
    @HiltViewModelMap
    abstract ViewModel mainShared(jsg.garvania.hidefile.features.main.MainSharedViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostViewModel")
    @HiltViewModelMap
    abstract ViewModel mainHost(jsg.vaultcalculator.hidefile.features.main.mainflow.MainHostViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.main.mainflow.home.HomeViewModel")
    @HiltViewModelMap
    abstract ViewModel home(jsg.garvania.hidefile.features.main.mainflow.home.HomeViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.main.mainflow.feedback.FeedbackViewModel")
    @HiltViewModelMap
    abstract ViewModel feedback(jsg.garvania.hidefile.features.main.mainflow.feedback.FeedbackViewModel viewModel);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.main.hidefileflow.noteadd.NoteAddViewModel")
    @HiltViewModelMap
    abstract ViewModel noteAdd(jsg.garvania.hidefile.features.main.hidefileflow.noteadd.NoteAddViewModel viewModel);
    @Binds @IntoMap @StringKey("jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenViewModel") @HiltViewModelMap abstract ViewModel mediaHidden(jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenViewModel vm);
    @Binds @IntoMap @StringKey("app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel") @HiltViewModelMap abstract ViewModel hideFileHost(app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel vm);
    @Binds @IntoMap @StringKey("jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerViewModel") @HiltViewModelMap abstract ViewModel videoPlayer(jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerViewModel vm);

    @Binds
    @IntoMap
    @StringKey("jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileViewModel")
    @HiltViewModelMap
    abstract ViewModel otherFile(jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileViewModel viewModel);
  }
}
