/*
 * Holds a media file's url, title and optional data, which defaults to null.
 */
package app.entity

class MediaFile(
    var url: String,
    val title: String,
    var data: ByteArray? = null
) {

    companion object
}
