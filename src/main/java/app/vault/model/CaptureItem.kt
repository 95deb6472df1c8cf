package app.vault.model

/** An intruder photo as stored (JSON list) in the listPhotoIncognito preference. */
data class CaptureItem(
    val directory: String,
    val fileName: String,
    val path: String,
    val name: String,
    val date: String,
    var isViewed: Boolean = false
)
