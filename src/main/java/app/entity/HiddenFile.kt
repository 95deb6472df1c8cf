/*
 * Describes a file by its origin and hidden paths and a type code, with optional size, date,
 * folder, duration and backup id; only id can change.
 */
package app.entity

class HiddenFile
constructor(
    var id: String,
    val title: String?,
    val originPath: String,
    val hiddenPath: String,
    val type: Int,
    val size: Long?,
    val date: String?,
    val folderId: Int?,
    val duration: Long?,
    val backupId: String?,
) {

    companion object
}
