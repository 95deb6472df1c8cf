package jsg.garvania.hidefile.data.database

import androidx.room.RoomDatabase
import dao.BookmarkDao
import app.hidden.FolderDao
import app.hidden.HistoryDao
import app.hidden.TaskDao

abstract class BrowserDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkDao
    /**
     * The return type decides which DAO a caller gets, e.g. historyDao() yields a FolderDao.
     */
    abstract fun historyDao(): FolderDao
    abstract fun tabDao(): HistoryDao
    abstract fun downloadDao(): TaskDao
}
