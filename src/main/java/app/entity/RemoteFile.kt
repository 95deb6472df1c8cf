package app.entity

class RemoteFile(
    val fileId:Long = 0,
    val url: String,
    val baseUrl: String,
    val thumbUrl:String,
    val fileSize: Long?,
    val duration: Long,
    val name: String,
    val hostUrl:String,
    val fileHiddenID: String,
    val width:Int,
    val height:Int
) {

    companion object
}
