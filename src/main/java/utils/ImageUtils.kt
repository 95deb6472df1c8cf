package utils

import java.io.File

object ImageUtils {
    private val PNG_SIGNATURE = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)

    /** Whether the file starts with the PNG signature (vault files carry no extension). */
    fun isPng(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val header = ByteArray(PNG_SIGNATURE.size)
        return try {
            File(path).inputStream().use { it.read(header) == header.size } && header.contentEquals(PNG_SIGNATURE)
        } catch (e: Exception) {
            false
        }
    }
}
