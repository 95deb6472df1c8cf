package jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin;

import dagger.Provides;

public final class BackupGoogleLoginViewModelNameModule {
  private BackupGoogleLoginViewModelNameModule() {
  }

  @Provides
  public static String viewModelName() {
    return "jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginViewModel";
  }
}
