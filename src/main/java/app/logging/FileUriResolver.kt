package app.logging

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object FileUriResolver {
    /** A content uri other apps may open, through the app's file provider. */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)

    /** Writes [bytes] to [path], making its folders first. */
    @JvmStatic
    fun writeBytesToFile(bytes: ByteArray, path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }
}
