package jsg.garvania.hidefile.common.di;

import di.factory.Preconditions;

import dao.WebTabDao;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.database.BrowserDatabase;

public abstract class WebTabDaoFactory implements Provider {
    public static WebTabDao provideWebTabDao(BrowserDatabase database) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWebTabDao(database));
    }
}
