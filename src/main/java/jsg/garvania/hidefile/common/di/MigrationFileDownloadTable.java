/*
 * Room migration that creates tbl_file_download keyed by an integer id. IF NOT EXISTS makes
 * running it again a no-op.
 */
package jsg.garvania.hidefile.common.di;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

// Browser database 2 -> 3: adds the file download table.
public final class MigrationFileDownloadTable extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The columns must match the entity Room expects at version 3, or Room's schema check
        // fails after the migration.
        database.execSQL("CREATE TABLE IF NOT EXISTS `tbl_file_download` (`id` INTEGER NOT NULL, `base_url` TEXT NOT NULL, `url` TEXT NOT NULL, `thumb_url` TEXT NOT NULL, `duration` INTEGER, `total_size` INTEGER NOT NULL, `name` TEXT NOT NULL, `host_url` TEXT NOT NULL, `file_hidden_id` TEXT NOT NULL, `video_type` INTEGER NOT NULL, `is_complete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
    MigrationFileDownloadTable() {
        super(2, 3);
    }
}
