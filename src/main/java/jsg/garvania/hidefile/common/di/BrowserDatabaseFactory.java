/*
 * Static Dagger helper that builds the browser database from the application through the shared
 * database module.
 */
package jsg.garvania.hidefile.common.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.database.BrowserDatabase;

public abstract class BrowserDatabaseFactory implements Provider {
    public static BrowserDatabase provideBrowserDatabase(Application app) {
        // A null database from the module throws here instead of being injected.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBrowserDatabase(app));
    }
}
