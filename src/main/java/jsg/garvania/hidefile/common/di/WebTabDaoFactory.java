/*
 * Static provider that returns the browser database's tab DAO, typed TaskDao, through
 * DatabaseModule and throws NullPointerException on a null result.
 */
package jsg.garvania.hidefile.common.di;

import dagger.internal.Preconditions;

import app.hidden.TaskDao;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.database.BrowserDatabase;

public abstract class WebTabDaoFactory implements Provider {
    public static TaskDao provideWebTabDao(BrowserDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWebTabDao(database));
    }
}
