/*
 * Provider that returns the view model key from BackupGoogleLoginViewModelNameModule after
 * Dagger's not-null check; get simply delegates to the static method.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackupGoogleLoginViewModelNameProvider implements Provider<String> {
  public static String viewModelName() {
    return (String) Preconditions.checkNotNullFromProvides(BackupGoogleLoginViewModelNameModule.viewModelName());
  }

  @Override
  public String get() {
    return viewModelName();
  }
}
