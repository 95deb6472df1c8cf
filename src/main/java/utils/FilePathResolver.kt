package utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/** Finds the file path behind a picked file's uri. */
object FilePathResolver {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val (type, id) = DocumentsContract.getDocumentId(uri).split(":", limit = 2).let {
                it[0] to it.getOrElse(1) { "" }
            }
            return when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if (type == "primary") "${Environment.getExternalStorageDirectory()}/$id" else null
                "com.android.providers.media.documents" -> {
                    val content = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    dataColumn(context, content, "${MediaStore.MediaColumns._ID}=?", arrayOf(id))
                }
                "com.android.providers.downloads.documents" ->
                    if (type == "raw") id
                    else id.toLongOrNull()?.let {
                        dataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it), null, null)
                    }
                else -> null
            }
        }
        return if (uri.scheme == "content") dataColumn(context, uri, null, null) else null
    }

    @Suppress("DEPRECATION")
    private fun dataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? = try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }
}
