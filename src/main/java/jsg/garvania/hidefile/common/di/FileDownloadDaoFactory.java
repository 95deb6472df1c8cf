/*
 * Static provider that returns the browser database's download DAO, typed FolderDao, through
 * DatabaseModule, and throws NullPointerException on a null result.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import app.hidden.FolderDao;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.database.BrowserDatabase;

public abstract class FileDownloadDaoFactory implements Provider {
    public static FolderDao provideFileDownloadDao(BrowserDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFileDownloadDao(database));
    }
}
