/*
 * Room migration that creates tbl_web_tab with an integer id key and nullable icon, title,
 * capture_thumb and url columns. IF NOT EXISTS skips creation when the table already exists.
 */
package jsg.garvania.hidefile.common.di;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

// Browser database 1 -> 2: adds the web tab table.
public final class MigrationWebTabTable extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `tbl_web_tab` (`id` INTEGER NOT " +
                        "NULL, `icon` BLOB, `title` TEXT, `capture_thumb` BLOB, `url` TEXT, " +
                        "PRIMARY KEY(`id`))"
        );
    }

    MigrationWebTabTable() {
        super(1, 2);
    }
}
