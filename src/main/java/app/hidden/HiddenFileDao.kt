package app.hidden

import app.entity.HiddenFile

/**
 * Rows of tbl_hidden_file; HiddenFileDaoImpl holds the SQL. getHiddenItems and countHiddenItems
 * cover photos and videos (type 1 or 2) only.
 */
interface HiddenFileDao {
    suspend fun insert(files: HiddenFile)

    suspend fun update(file: HiddenFile)

    suspend fun updateBackupId(id: String, backupId: String?)

    suspend fun deleteById(id: String)

    suspend fun clearBackupIds()

    suspend fun existsById(id: String): Boolean

    suspend fun findById(id: String): HiddenFile?

    suspend fun getHiddenItems(): List<HiddenFile>

    suspend fun countHiddenItems(): Int

    suspend fun getByType(type: Int): List<HiddenFile>
}
