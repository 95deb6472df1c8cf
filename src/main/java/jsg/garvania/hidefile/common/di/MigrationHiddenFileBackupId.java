package jsg.garvania.hidefile.common.di;

import migration.Migration;

import sqlite.SqlDatabase;

// Hidden file database 1 -> 2: adds the backup id column.
public final class MigrationHiddenFileBackupId extends Migration {
    @Override
    public void migrate(SqlDatabase database) {
        database.execSQL("ALTER TABLE `tbl_hidden_file` ADD COLUMN backup_id TEXT");
    }

    MigrationHiddenFileBackupId() {
        super(1, 2);
    }
}
