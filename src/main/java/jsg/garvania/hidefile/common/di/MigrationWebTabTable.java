package jsg.garvania.hidefile.common.di;

import migration.Migration;

import sqlite.SqlDatabase;

// Browser database 1 -> 2: adds the web tab table.
public final class MigrationWebTabTable extends Migration {
    @Override
    public void migrate(SqlDatabase 	database) {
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
