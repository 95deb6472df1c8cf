/*
 * Static setters that place the list fragment's preferences, backup lifecycle,
 * internal-to-external migration and lock lifecycle into its fields, one field per method. Each
 * writes the argument straight into the instance with no null check and no dependence on the
 * others, so any call order gives the same result, and the fields must be reachable from this
 * package.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list;

import com.example.preference.AppPreferences;

import dagger.MembersInjector;

import jsg.vaultcalculator.hidefile.InternalToExternalMigration;
import jsg.vaultcalculator.hidefile.LockAppLifecycle;
import jsg.vaultcalculator.hidefile.features.main.settingflow.backupdrive.BackupFileLifecycle;

public abstract class MediaHiddenListFragmentMembersInjector implements MembersInjector<HiddenMediaListFragment> {

    public static void injectPreferences(HiddenMediaListFragment instance, AppPreferences preferences) {
        instance.appPreferences = preferences;
    }

    public static void injectBackupFileLifecycle(
            HiddenMediaListFragment instance, BackupFileLifecycle backupFileLifecycle) {
        instance.backupFileLifecycle = backupFileLifecycle;
    }

    public static void injectMigration(
            HiddenMediaListFragment instance, InternalToExternalMigration migration) {
        instance.internalToExternalMigration = migration;
    }

    public static void injectLockAppLifecycle(
            HiddenMediaListFragment instance, LockAppLifecycle lockAppLifecycle) {
        instance.lockAppLifecycle = lockAppLifecycle;
    }
}
