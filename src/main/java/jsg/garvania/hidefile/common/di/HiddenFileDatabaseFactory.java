/*
 * Static provider that opens the hidden-file Room database for the given Application through
 * DatabaseModule. Each call builds a new database object and rejects a null result.
 */
package jsg.garvania.hidefile.common.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import jsg.garvania.hidefile.data.database.HiddenFileDatabase;

public abstract class HiddenFileDatabaseFactory implements Provider {
    public static HiddenFileDatabase provideHiddenFileDatabase(Application app) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHiddenFileDatabase(app));
    }
}
