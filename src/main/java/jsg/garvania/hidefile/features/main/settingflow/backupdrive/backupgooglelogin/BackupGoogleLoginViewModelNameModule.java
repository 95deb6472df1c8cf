/*
 * Dagger module whose only provider adds the view model's fully qualified class name to Hilt's key
 * set, so Hilt's view model map lists it as available. The private constructor leaves the static
 * method as the only entry point.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class BackupGoogleLoginViewModelNameModule {
  private BackupGoogleLoginViewModelNameModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String viewModelName() {
    return "jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginViewModel";
  }
}
