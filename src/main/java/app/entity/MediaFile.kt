package app.entity

class MediaFile(
    var url: String,
    val name: String,
    var data: ByteArray? = null
) {

    companion object
}
