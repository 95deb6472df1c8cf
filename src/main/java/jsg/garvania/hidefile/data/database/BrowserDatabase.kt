/*
 * Declares a Room database that exposes four DAOs through abstract getters, which a concrete
 * subclass must implement.
 */
package jsg.garvania.hidefile.data.database

import androidx.room.RoomDatabase
import dao.BookmarkDao
import app.hidden.FolderDao
import app.hidden.HistoryDao
import app.hidden.TaskDao

abstract class BrowserDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun historyDao(): HistoryDao
    abstract fun tabDao(): TaskDao
    abstract fun downloadDao(): FolderDao
}
