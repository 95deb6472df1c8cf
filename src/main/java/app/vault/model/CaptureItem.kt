package app.vault.model

/** An intruder photo: the file [fileName] in the app dir [directory], listed in the preferences. */
data class CaptureItem(
    val fileName: String,
    val directory: String,
    val path: String,
    val name: String,
    val date: Long,
)
