package model

/**
 * A video found on a page: its address (a playlist for streams), the base its relative links
 * resolve against, a file name, the (estimated) size, the address probed for the size, and
 * whether the user ticked it.
 */
data class VideoLinkItem(
    val url: String,
    val baseUrl: String,
    val name: String,
    val size: Long,
    val sampleUrl: String,
    var isChecked: Boolean,
    val isStream: Boolean = false
)
