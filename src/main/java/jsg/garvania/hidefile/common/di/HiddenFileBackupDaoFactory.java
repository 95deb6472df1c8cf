/*
 * Static provider that returns the hidden-file database's backup DAO through DatabaseModule and
 * throws NullPointerException if the module method returns null.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import dao.HiddenFileBackupDao;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.database.HiddenFileDatabase;

public abstract class HiddenFileBackupDaoFactory implements Provider {
    public static HiddenFileBackupDao provideHiddenFileBackupDao(HiddenFileDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHiddenFileBackupDao(database));
    }
}
