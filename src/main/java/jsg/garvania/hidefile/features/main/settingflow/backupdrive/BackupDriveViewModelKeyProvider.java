package jsg.garvania.hidefile.features.main.settingflow.backupdrive;

import javax.inject.Provider;

import injection.Id;

public final class BackupDriveViewModelKeyProvider implements Provider<String> {
  public static String resolveKey() {
    return (String) Id.checkProvidesNonNull(BackupDriveViewModelKeyModule.provideBackupDriveViewModelKey());
  }

  @Override
  public String get() {
    return resolveKey();
  }
}
