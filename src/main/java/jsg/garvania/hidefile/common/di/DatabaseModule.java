/*
 * Dagger module for two Room databases. provideHiddenFileDatabase opens the hidden-file database
 * at an absolute path under the app files directory with the 1-to-2 backup id migration.
 * provideBrowserDatabase opens the browser database by file name with the 1-to-2 and 2-to-3
 * migrations. Each DAO method only reads a DAO from its injected database, and every provider is
 * @Singleton, so each database opens once per component.
 */
package jsg.garvania.hidefile.common.di;

import android.app.Application;

import androidx.room.Room;

import dagger.Module;
import dagger.Provides;

import dao.BookmarkDao;
import app.hidden.FolderDao;
import dao.HiddenFileBackupDao;
import app.hidden.HiddenFileDao;
import app.hidden.HiddenFolderDao;
import app.hidden.HistoryDao;
import app.hidden.TaskDao;

import java.io.File;

import javax.inject.Singleton;

import jsg.garvania.hidefile.data.database.BrowserDatabase;
import jsg.garvania.hidefile.data.database.HiddenFileDatabase;

@Module
public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    public DatabaseModule() {
    }

    @Provides
    @Singleton
    public final HiddenFileDao provideHiddenFileDao(
            HiddenFileDatabase dataBase
    ) {
        // Requesting any DAO first resolves its database binding, so the first DAO request is what
        // opens the database.
        return dataBase.hiddenFileDao();
    }

    @Provides
    @Singleton
    public final HiddenFileDatabase provideHiddenFileDatabase(
            Application app
    ) {
        MigrationHiddenFileBackupId backupIdMigration = new MigrationHiddenFileBackupId();
        // Because the name is an absolute path, the file sits at that exact spot inside the files
        // directory instead of the default databases folder.
        String pathDatabase = new File(app.getFilesDir(), ".system_data_locked_do_not_delete_by_dramevik/.db/.db_hidden")
                .getAbsolutePath();
        // Prints the full path to standard output on every database creation, and on Android that
        // output appears in logcat.
        System.out.println("CHECK_PATH_DATABASE: " + pathDatabase);
        // Room runs the migration only when a stored version 1 must become 2. If some version step
        // has no migration, opening throws, because no destructive fallback is set.
        return Room.databaseBuilder(
                app,
                HiddenFileDatabase.class,
                pathDatabase
        )
               .addMigrations(backupIdMigration)
                .build();
    }

    @Provides
    @Singleton
    public final HiddenFileBackupDao provideHiddenFileBackupDao(
        HiddenFileDatabase dataBase
    ) {
        return dataBase.hiddenFileBackupDao();
    }

    @Provides
    @Singleton
    public final HiddenFolderDao provideHiddenFolderDao(
        HiddenFileDatabase dataBase
    ) {
        return dataBase.folderDao();
    }

    @Provides
    @Singleton
    public final BrowserDatabase provideBrowserDatabase(
            Application app
    ) {
        MigrationWebTabTable webTabTableMigration = new MigrationWebTabTable();
        MigrationFileDownloadTable fileDownloadTableMigration = new MigrationFileDownloadTable();
        // A bare name puts the file in the default databases folder. The migrations chain, so a
        // version 1 file upgrades to 2 and then to 3.
        BrowserDatabase dataBase = Room.databaseBuilder(
                app,
                BrowserDatabase.class,
                ".db_browser"
        )
                .addMigrations(webTabTableMigration)
                .addMigrations(fileDownloadTableMigration)
                .build();
        return dataBase;
    }

    @Provides
    @Singleton
    public final TaskDao provideWebTabDao(
            BrowserDatabase dataBase
    ) {
        return dataBase.tabDao();
    }

    @Provides
    @Singleton
    public final FolderDao provideFileDownloadDao(
            BrowserDatabase dataBase
    ) {
        return dataBase.downloadDao();
    }

    @Provides
    @Singleton
    public final HistoryDao provideHistoryDao(
            BrowserDatabase dataBase
    ) {
        return dataBase.historyDao();
    }

    @Provides
    @Singleton
    public final BookmarkDao provideBookmarkDao(
            BrowserDatabase dataBase
    ) {
        return dataBase.bookmarkDao();
    }
}
