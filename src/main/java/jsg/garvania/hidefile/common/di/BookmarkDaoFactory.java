/*
 * Static Dagger helper that gets the bookmark DAO for a given database from the shared database
 * module.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import dao.BookmarkDao;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.database.BrowserDatabase;

public abstract class BookmarkDaoFactory implements Provider {
    public static BookmarkDao provideBookmarkDao(BrowserDatabase database) {
        // A null from the module throws here instead of being injected.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBookmarkDao(database));
    }
}
