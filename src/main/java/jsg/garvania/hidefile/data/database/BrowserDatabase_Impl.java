package jsg.garvania.hidefile.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.hidden.BookmarkDaoImpl;
import app.hidden.FileDownloadDaoImpl;
import app.hidden.FolderDao;
import app.hidden.HistoryDao;
import app.hidden.HistoryDaoImpl;
import app.hidden.TaskDao;
import app.hidden.WebTabDaoImpl;

import dao.BookmarkDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room generates for BrowserDatabase, written out. Version 3: MigrationWebTabTable adds
 * tbl_web_tab to version 1 (history and bookmarks), MigrationFileDownloadTable adds
 * tbl_file_download.
 */
public final class BrowserDatabase_Impl extends BrowserDatabase {
    private volatile BookmarkDao _bookmarkDao;

    private volatile HistoryDao _historyDao;

    private volatile TaskDao _taskDao;

    private volatile FolderDao _folderDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_history` (`url` TEXT NOT NULL, `title` TEXT, `duration` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_bookmark` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `icon` BLOB, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_web_tab` (`id` INTEGER NOT NULL, `icon` BLOB, `title` TEXT, `capture_thumb` BLOB, `url` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_file_download` (`id` INTEGER NOT NULL, `base_url` TEXT NOT NULL, `url` TEXT NOT NULL, `thumb_url` TEXT NOT NULL, `duration` INTEGER, `total_size` INTEGER NOT NULL, `name` TEXT NOT NULL, `host_url` TEXT NOT NULL, `file_hidden_id` TEXT NOT NULL, `video_type` INTEGER NOT NULL, `is_complete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a7e1b9c5d2f4e6a8b0c1d3e5f7a9b2c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tbl_history`");
                db.execSQL("DROP TABLE IF EXISTS `tbl_bookmark`");
                db.execSQL("DROP TABLE IF EXISTS `tbl_web_tab`");
                db.execSQL("DROP TABLE IF EXISTS `tbl_file_download`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Each table as the DAOs read and write it; a migration that leaves another shape fails.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<>(3);
                _columnsHistory.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoHistory = new TableInfo("tbl_history", _columnsHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingHistory = TableInfo.read(db, "tbl_history");
                if (!_infoHistory.equals(_existingHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_history(app.entity.Bookmark).\n Expected:\n" + _infoHistory + "\n Found:\n" + _existingHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<>(3);
                _columnsBookmark.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBookmark.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoBookmark = new TableInfo("tbl_bookmark", _columnsBookmark, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingBookmark = TableInfo.read(db, "tbl_bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_bookmark(app.entity.MediaFile).\n Expected:\n" + _infoBookmark + "\n Found:\n" + _existingBookmark);
                }
                final HashMap<String, TableInfo.Column> _columnsWebTab = new HashMap<>(5);
                _columnsWebTab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWebTab.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWebTab.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWebTab.put("capture_thumb", new TableInfo.Column("capture_thumb", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWebTab.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoWebTab = new TableInfo("tbl_web_tab", _columnsWebTab, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingWebTab = TableInfo.read(db, "tbl_web_tab");
                if (!_infoWebTab.equals(_existingWebTab)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_web_tab(app.entity.Attachment).\n Expected:\n" + _infoWebTab + "\n Found:\n" + _existingWebTab);
                }
                final HashMap<String, TableInfo.Column> _columnsFileDownload = new HashMap<>(11);
                _columnsFileDownload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("base_url", new TableInfo.Column("base_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("host_url", new TableInfo.Column("host_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("file_hidden_id", new TableInfo.Column("file_hidden_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("video_type", new TableInfo.Column("video_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFileDownload.put("is_complete", new TableInfo.Column("is_complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoFileDownload = new TableInfo("tbl_file_download", _columnsFileDownload, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingFileDownload = TableInfo.read(db, "tbl_file_download");
                if (!_infoFileDownload.equals(_existingFileDownload)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_file_download(app.entity.RemoteFile).\n Expected:\n" + _infoFileDownload + "\n Found:\n" + _existingFileDownload);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3a7e1b9c5d2f4e6a8b0c1d3e5f7a9b2c", "c2b9a7f5e3d1c0b8a6e4f2d5c9b1e7a3");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_history", "tbl_bookmark", "tbl_web_tab", "tbl_file_download");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tbl_history`");
            _db.execSQL("DELETE FROM `tbl_bookmark`");
            _db.execSQL("DELETE FROM `tbl_web_tab`");
            _db.execSQL("DELETE FROM `tbl_file_download`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BookmarkDao.class, BookmarkDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TaskDao.class, WebTabDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FolderDao.class, FileDownloadDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public BookmarkDao bookmarkDao() {
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        }
        synchronized (this) {
            if (_bookmarkDao == null) {
                _bookmarkDao = new BookmarkDaoImpl(this);
            }
            return _bookmarkDao;
        }
    }

    @Override
    public HistoryDao historyDao() {
        if (_historyDao != null) {
            return _historyDao;
        }
        synchronized (this) {
            if (_historyDao == null) {
                _historyDao = new HistoryDaoImpl(this);
            }
            return _historyDao;
        }
    }

    @Override
    public TaskDao tabDao() {
        if (_taskDao != null) {
            return _taskDao;
        }
        synchronized (this) {
            if (_taskDao == null) {
                _taskDao = new WebTabDaoImpl(this);
            }
            return _taskDao;
        }
    }

    @Override
    public FolderDao downloadDao() {
        if (_folderDao != null) {
            return _folderDao;
        }
        synchronized (this) {
            if (_folderDao == null) {
                _folderDao = new FileDownloadDaoImpl(this);
            }
            return _folderDao;
        }
    }
}
