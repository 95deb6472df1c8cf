/*
 * Static setters that fill the five collaborators of BackupFileLifecycle by direct field
 * assignment. Go by each body rather than its name: injectHelper sets driveBackupRepository,
 * injectCallback sets fileDbRepository, injectScheduler sets folderStorageRepository and
 * injectTracker sets networkStateMonitor. Nothing is null-checked, and repeated calls overwrite
 * earlier values.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive;

import app.dao.FileRepository;
import app.network.NetworkStateMonitor;

import com.example.preference.AppPreferences;

import dagger.MembersInjector;

import files.HiddenFilesManager;

public abstract class BackupFileLifecycleMembersInjector implements MembersInjector<BackupFileLifecycle> {
  public static void injectPreferences(BackupFileLifecycle instance,
      AppPreferences preferences) {
    instance.appPreferences = preferences;
  }

  public static void injectHelper(BackupFileLifecycle instance, BackupDriveRepository helper) {
    instance.driveBackupRepository = helper;
  }

  public static void injectCallback(BackupFileLifecycle instance, FileRepository callback) {
    instance.fileDbRepository = callback;
  }

  public static void injectScheduler(BackupFileLifecycle instance,
      HiddenFilesManager scheduler) {
    instance.folderStorageRepository = scheduler;
  }

  public static void injectTracker(BackupFileLifecycle instance, NetworkStateMonitor tracker) {
    instance.networkStateMonitor = tracker;
  }
}
