/*
 * Fragment-component entry point for injecting a BackupDriveFragment.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive;

public interface BackupDriveInjector {
  void inject(BackupDriveFragment fragment);
}
