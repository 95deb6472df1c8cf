/*
 * Dagger module adding the BackupDriveViewModel class name string to Hilt's ViewModel key set. It
 * has only a static provider and a private constructor.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
public final class BackupDriveViewModelKeyModule {
  private BackupDriveViewModelKeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideBackupDriveViewModelKey() {
    return "jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveViewModel";
  }
}
