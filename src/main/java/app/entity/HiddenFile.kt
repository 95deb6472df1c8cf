package app.entity

class HiddenFile
constructor(
    var id: String,
    val name: String?,
    val originPath: String,
    val hiddenPath: String,
    val sortOrder: Int,
    val size: Long?,
    val mimeType: String?,
    val orientation: Int?,
    val modifiedAt: Long?,
    val label: String?,
) {

    companion object
}
