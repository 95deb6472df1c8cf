/*
 * Static setters writing preferences and the BackupFileLifecycle straight into BackupDriveFragment
 * fields. Each setter stores its argument as given, without null checks.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive;

import com.example.preference.AppPreferences;

import dagger.MembersInjector;

public abstract class BackupDriveMembersInjector implements MembersInjector<BackupDriveFragment> {
  public static void injectPreferences(BackupDriveFragment instance,
      AppPreferences preferences) {
    instance.appPreferences = preferences;
  }

  public static void injectLifecycle(BackupDriveFragment instance,
      BackupFileLifecycle lifecycle) {
    instance.backupFileLifecycle = lifecycle;
  }
}
