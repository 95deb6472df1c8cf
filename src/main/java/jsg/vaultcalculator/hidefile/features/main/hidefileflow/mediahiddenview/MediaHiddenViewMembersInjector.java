/*
 * Assigns the view fragment's preferences, backup-file lifecycle and lock lifecycle straight into
 * its fields through static methods. Each method sets one field to the given value, nulls
 * included, and the methods do not depend on each other, so they may run in any order.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

import com.example.preference.AppPreferences;
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenViewFragment;

import dagger.MembersInjector;

import jsg.garvania.hidefile.LockAppLifecycle;
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle;

public abstract class MediaHiddenViewMembersInjector implements MembersInjector<MediaHiddenViewFragment> {

    public static void injectPreferences(MediaHiddenViewFragment instance, AppPreferences preferences) {
        instance.appPreferences = preferences;
    }

    public static void injectBackupFileLifecycle(MediaHiddenViewFragment instance, BackupFileLifecycle backupFileLifecycle) {
        instance.backupFileLifecycle = backupFileLifecycle;
    }

    public static void injectLockAppLifecycle(MediaHiddenViewFragment instance, LockAppLifecycle lockAppLifecycle) {
        instance.lockAppLifecycle = lockAppLifecycle;
    }
}
