package model

/** A bookmark on the browser home: its page, title and icon bytes (empty or null when none). */
data class BookmarkModel(val url: String, val title: String, val icon: ByteArray?) {
    /** The stored site icon, PNG bytes (empty when there was none). */
    val iconBytes: ByteArray? get() = icon
}
