package files

import android.graphics.Bitmap
import app.dao.FileRepository
import app.logging.StoragePaths
import java.io.File
import jsg.garvania.hidefile.domain.data.PhotoModel

/**
 * Writes an image taken from a web page ([url]) straight into the vault's photo folder, under its
 * hidden name, and stores its row in [rows] so the photo vault lists it.
 */
suspend fun HiddenFileManager.saveImage(bitmap: Bitmap, fileName: String, format: Bitmap.CompressFormat, url: String, rows: FileRepository) {
    val dir = StoragePaths.INSTANCE.photoDir.apply { mkdirs() }
    val photo = PhotoModel(fileName.substringBeforeLast('.'), fileName, File(dir, fileName).path, dir.name, "", null, false, backupID = null)
    File(photo.encryptedPath).outputStream().use { bitmap.compress(format, 100, it) }
    rows.saveFile(photo.toRecord())
}
