package utils

import android.net.Uri
import android.webkit.URLUtil

object UrlUtils {
    /** A whole address with a scheme, e.g. "https://a.com/x"; "/x" or "a.com" are not. */
    @JvmStatic
    fun isUrl(url: String): Boolean = URLUtil.isValidUrl(url)

    /** A local "file://" address. */
    @JvmStatic
    fun isFileUrl(url: String): Boolean = URLUtil.isFileUrl(url)

    /** The scheme and host of [url], e.g. "https://a.com" for "https://a.com/x?y"; "" when it has none. */
    @JvmStatic
    fun getHost(url: String): String {
        val uri = Uri.parse(url)
        val host = uri.host ?: return ""
        return "${uri.scheme}://$host"
    }

    /** The last path segment of [url], e.g. "v.mp4" for "https://a.com/x/v.mp4?t=1". */
    @JvmStatic
    fun getFileName(url: String): String = Uri.parse(url).lastPathSegment ?: url

    /** The text after the last dot of [url], query and all ("mp4?t=1"); "" without a dot. */
    @JvmStatic
    fun getExtension(url: String): String = url.substringAfterLast('.', "")
}
