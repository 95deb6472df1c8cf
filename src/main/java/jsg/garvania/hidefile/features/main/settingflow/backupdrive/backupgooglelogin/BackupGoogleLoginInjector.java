/*
 * Component hook that injects a BackupGoogleLoginFragment's fields when
 * HiltBackupGoogleLoginFragment calls it on attach.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin;

import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginFragment;

public interface BackupGoogleLoginInjector {
  public void inject(BackupGoogleLoginFragment fragment);

}
