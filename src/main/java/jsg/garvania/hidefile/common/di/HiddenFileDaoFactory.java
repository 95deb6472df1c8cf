/*
 * Static provider that returns the hidden-file DAO from the given database through DatabaseModule
 * and throws NullPointerException if the module method returns null.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import app.hidden.HiddenFileDao;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.database.HiddenFileDatabase;

public abstract class HiddenFileDaoFactory implements Provider {
    public static HiddenFileDao provideHiddenFileDao(HiddenFileDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHiddenFileDao(database));
    }
}
