package media

/** Tells image and video addresses apart by the extension of their path. */
object MediaUrlChecker {
    private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
    private val videoExtensions = setOf("mp4", "webm", "mkv", "3gp", "mov", "m4v")

    private fun extensionOf(url: String): String =
        url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "").lowercase()

    fun isImageUrl(url: String): Boolean = extensionOf(url) in imageExtensions

    fun isVideoUrl(url: String): Boolean = extensionOf(url) in videoExtensions
}
