package jsg.garvania.hidefile.features.main.settingflow.backupdrive;

import dagger.Provides;

public final class BackupDriveViewModelKeyModule {
  private BackupDriveViewModelKeyModule() {
  }

  @Provides
  public static String provideBackupDriveViewModelKey() {
    return "jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveViewModel";
  }
}
