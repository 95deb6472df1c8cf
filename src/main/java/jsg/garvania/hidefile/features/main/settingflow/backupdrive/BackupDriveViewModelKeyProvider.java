/*
 * Provider for the BackupDriveViewModel key: resolveKey reads the module's constant, and
 * checkNotNullFromProvides throws if the constant is null; get delegates to it.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BackupDriveViewModelKeyProvider implements Provider<String> {
  public static String resolveKey() {
    return (String) Preconditions.checkNotNullFromProvides(BackupDriveViewModelKeyModule.provideBackupDriveViewModelKey());
  }

  @Override
  public String get() {
    return resolveKey();
  }
}
