package dao

import app.entity.MediaFile

/**
 * Browser bookmarks in tbl_bookmark, one row per URL; BookmarkDaoImpl holds the SQL.
 */
interface BookmarkDao {
    suspend fun insert(bookmark: MediaFile)

    suspend fun insertUrl(url: String)

    suspend fun deleteByUrl(url: String)

    suspend fun existsByUrl(url: String): Boolean

    suspend fun getAll(): List<MediaFile>
}
