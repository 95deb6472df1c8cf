/*
 * Holds an attachment's index, optional preview and data bytes, and mutable mime type and name.
 */
package app.entity

class Attachment(
    val index: Int = 0,
    val preview: ByteArray?,
    var mimeType: String?,
    val data: ByteArray?,
    var name: String?,
) {

    companion object
}
