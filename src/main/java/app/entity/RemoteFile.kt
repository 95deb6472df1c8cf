/*
 * Holds a remote file's urls, name, size, duration, width and height, with hiddenId; id defaults
 * to zero.
 */
package app.entity

class RemoteFile(
    val id:Long = 0,
    val url: String,
    val baseUrl: String,
    val thumbUrl:String,
    val fileSize: Long?,
    val duration: Long,
    val name: String,
    val hostUrl:String,
    val hiddenId: String,
    val width:Int,
    val height:Int
) {

    companion object
}
