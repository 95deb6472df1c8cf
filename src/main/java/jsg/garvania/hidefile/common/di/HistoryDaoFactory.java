/*
 * Static provider that returns the browser database's history DAO through DatabaseModule and
 * throws NullPointerException if the module method returns null.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import app.hidden.HistoryDao;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.database.BrowserDatabase;

public abstract class HistoryDaoFactory implements Provider {
    public static HistoryDao provideHistoryDao(BrowserDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHistoryDao(database));
    }
}
