/*
 * Static setters that write injected dependencies straight into a BackupGoogleLoginFragment, one
 * field per method. Each assigns its argument as given with no checks, so the fragment field holds
 * whatever the caller passes, null included.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin;

import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginFragment;

import dagger.MembersInjector;

import com.example.preference.AppPreferences;

import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.BackupDriveManager;
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle;

public abstract class BackupGoogleLoginMembersInjector implements MembersInjector<BackupGoogleLoginFragment> {
  public static void injectPreferences(BackupGoogleLoginFragment fragment, AppPreferences preferences) {
    fragment.appPreferences = preferences;
  }

  public static void injectBackupDriveHelper(BackupGoogleLoginFragment fragment,
      BackupDriveManager backupDriveManager) {
    // The BackupDriveManager argument lands in the fragment's backupAuthRepository field, whatever
    // the method name suggests.
    fragment.backupAuthRepository = backupDriveManager;
  }

  public static void injectLifecycle(BackupGoogleLoginFragment fragment, BackupFileLifecycle lifecycle) {
    fragment.backupFileLifecycle = lifecycle;
  }
}
