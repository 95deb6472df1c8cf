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

import app.hidden.HiddenFileDao;
import app.hidden.HiddenFileDaoImpl;
import app.hidden.HiddenFolderDao;
import app.hidden.HiddenFolderDaoImpl;

import dao.HiddenFileBackupDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room generates for HiddenFileDatabase, written out. Version 2: MigrationHiddenFileBackupId
 * adds backup_id to tbl_hidden_file (version 1).
 */
public final class HiddenFileDatabase_Impl extends HiddenFileDatabase {
    private volatile HiddenFileDaoImpl _hiddenFileDao;

    private volatile HiddenFolderDao _hiddenFolderDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_hidden_file` (`id` TEXT NOT NULL, `title` TEXT, `origin_path` TEXT, `hidden_path` TEXT, `type` INTEGER NOT NULL, `size` INTEGER, `date` TEXT, `folder_id` INTEGER, `duration` INTEGER, `backup_id` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_HIDDEN_FOLDER` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c0d2a9b3e4f5a8c7d6e5f4a3b2c1d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tbl_hidden_file`");
                db.execSQL("DROP TABLE IF EXISTS `TABLE_HIDDEN_FOLDER`");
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
                final HashMap<String, TableInfo.Column> _columnsHiddenFile = new HashMap<>(10);
                _columnsHiddenFile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHiddenFile.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHiddenFile.put("origin_path", new TableInfo.Column("origin_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHiddenFile.put("hidden_path", new TableInfo.Column("hidden_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHiddenFile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHiddenFile.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHiddenFile.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHiddenFile.put("folder_id", new TableInfo.Column("folder_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHiddenFile.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHiddenFile.put("backup_id", new TableInfo.Column("backup_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoHiddenFile = new TableInfo("tbl_hidden_file", _columnsHiddenFile, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingHiddenFile = TableInfo.read(db, "tbl_hidden_file");
                if (!_infoHiddenFile.equals(_existingHiddenFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_hidden_file(app.entity.HiddenFile).\n Expected:\n" + _infoHiddenFile + "\n Found:\n" + _existingHiddenFile);
                }
                final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<>(4);
                _columnsFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFolder.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFolder.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFolder.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoFolder = new TableInfo("TABLE_HIDDEN_FOLDER", _columnsFolder, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingFolder = TableInfo.read(db, "TABLE_HIDDEN_FOLDER");
                if (!_infoFolder.equals(_existingFolder)) {
                    return new RoomOpenHelper.ValidationResult(false, "TABLE_HIDDEN_FOLDER(app.entity.Section).\n Expected:\n" + _infoFolder + "\n Found:\n" + _existingFolder);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6f1c0d2a9b3e4f5a8c7d6e5f4a3b2c1d", "0b9e8d7c6f5a4b3c2d1e0f9a8b7c6d5e");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_hidden_file", "TABLE_HIDDEN_FOLDER");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tbl_hidden_file`");
            _db.execSQL("DELETE FROM `TABLE_HIDDEN_FOLDER`");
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
        _typeConvertersMap.put(HiddenFileDao.class, HiddenFileDaoImpl.emptyList());
        _typeConvertersMap.put(HiddenFolderDao.class, HiddenFolderDaoImpl.getRequiredConverters());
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
    public HiddenFileDao hiddenFileDao() {
        if (_hiddenFileDao != null) {
            return _hiddenFileDao;
        }
        synchronized (this) {
            if (_hiddenFileDao == null) {
                _hiddenFileDao = new HiddenFileDaoImpl(this);
            }
            return _hiddenFileDao;
        }
    }

    @Override
    public HiddenFolderDao folderDao() {
        if (_hiddenFolderDao != null) {
            return _hiddenFolderDao;
        }
        synchronized (this) {
            if (_hiddenFolderDao == null) {
                _hiddenFolderDao = new HiddenFolderDaoImpl(this);
            }
            return _hiddenFolderDao;
        }
    }

    // The backup works on the same rows, through the same DAO.
    @Override
    public HiddenFileBackupDao hiddenFileBackupDao() {
        hiddenFileDao();
        return _hiddenFileDao;
    }
}
