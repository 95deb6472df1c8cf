/*
 * Room migration that adds a nullable TEXT column, backup_id, to tbl_hidden_file, so rows that
 * already exist hold NULL in it.
 */
package jsg.garvania.hidefile.common.di;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

// Hidden file database 1 -> 2: adds the backup id column.
public final class MigrationHiddenFileBackupId extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `tbl_hidden_file` ADD COLUMN backup_id TEXT");
    }

    MigrationHiddenFileBackupId() {
        super(1, 2);
    }
}
