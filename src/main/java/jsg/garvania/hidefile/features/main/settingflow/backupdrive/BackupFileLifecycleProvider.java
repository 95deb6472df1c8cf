/*
 * Static factory that builds a fresh BackupFileLifecycle from the given context on every call,
 * with no caching.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive;

import android.content.Context;

import javax.inject.Provider;

public abstract class BackupFileLifecycleProvider implements Provider<BackupFileLifecycle> {
  public static BackupFileLifecycle provideBackupFileLifecycle(Context context
      ) {
    return new BackupFileLifecycle(context);
  }
}
