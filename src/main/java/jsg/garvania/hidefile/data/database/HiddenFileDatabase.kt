package jsg.garvania.hidefile.data.database

import androidx.room.RoomDatabase
import app.hidden.HiddenFileDao
import app.hidden.HiddenFolderDao
import dao.HiddenFileBackupDao

/**
 * HiddenFileDatabase_Impl implements it, and each abstract method exposes one DAO.
 */
abstract class HiddenFileDatabase: RoomDatabase() {
    abstract fun hiddenFileDao(): HiddenFileDao
    abstract fun folderDao(): HiddenFolderDao
    abstract fun hiddenFileBackupDao(): HiddenFileBackupDao
}
