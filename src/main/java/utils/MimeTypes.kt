package utils

import android.webkit.MimeTypeMap
import java.io.File

// The media type a file is uploaded with: hidden photos (.hidept) as images, hidden videos
// (.hidevd) as videos, other files by their extension.
object MimeTypes {
    fun forPath(path: String): String =
        when (val ext = File(path).extension.lowercase()) {
            "hidept" -> "image/jpeg"
            "hidevd" -> "video/mp4"
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
        }
}
