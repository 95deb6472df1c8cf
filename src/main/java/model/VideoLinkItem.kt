package model

/**
 * A video found on a page: its address (a playlist for streams), the base its relative links
 * resolve against, a file name, the (estimated) size, the address probed for the size, and
 * whether the user ticked it.
 */
data class VideoLinkItem(
    val url: String,
    val baseUrl: String,
    var name: String,
    val size: Long,
    val sampleUrl: String,
    var isChecked: Boolean,
    val isStream: Boolean = false
) {
    /** The list and the download dialog name an item by its address. */
    val id: String get() = url
    val title: String get() = name
    /** The row's picture: the video's own address, which the image loader reads a frame from. */
    val thumb: String get() = url
    var isSelected: Boolean
        get() = isChecked
        set(value) { isChecked = value }

    fun rename(newName: String) {
        name = newName
    }
}
