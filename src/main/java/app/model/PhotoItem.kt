package app.model

/** An intruder photo as the lists and dialogs show it. */
data class PhotoItem(
    val id: String?,
    val path: String,
    val title: String,
    val time: String,
    var viewed: Boolean = false
)
