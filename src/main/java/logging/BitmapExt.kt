package logging

import android.graphics.Bitmap
import app.logging.BitmapUtils

fun Bitmap.toJpegBytes(): ByteArray = BitmapUtils.toJpegBytes(this)

/** The compress format for a file extension ("png", "webp", else JPEG). */
fun String.toCompressFormat(): Bitmap.CompressFormat = BitmapUtils.toCompressFormat(this)
