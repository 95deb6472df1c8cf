package jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin;

public interface BackupGoogleLoginInjector {
  public void inject(BackupGoogleLoginFragment fragment);

}
