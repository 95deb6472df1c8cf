/*
 * Scans the device's shared media index for photos, videos and other documents, which are a fixed
 * set of MIME types plus audio. Each row whose file still exists and has content becomes a model
 * with a folder label and a date. The three load methods run their queries on the IO dispatcher
 * and return rows newest first by modification time. Hiding and restoring move a file between its
 * visible path and its encrypted path by rename, and fall back to copy-then-delete when the rename
 * fails. restoreFile may rewrite the item's path, so callers should read the path after it
 * returns.
 */
package files

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import dramevik.photovideolocker.hidephotovideo.R
import java.io.File
import javax.inject.Inject
import jsg.garvania.hidefile.domain.data.HiddenDocument
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.OtherType
import jsg.garvania.hidefile.domain.data.PhotoModel
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MimeTypes
import app.logging.DateUtils
import app.logging.FileUtils
import app.logging.StoragePaths
import app.logging.NoOpLogger
import app.logging.StorageUtils

/**
 * context supplies the content resolver and string resources; folderStorageRepository is used only
 * by restoreFile, to scan a folder it has just created.
 */
class HiddenFileManager @Inject constructor(
    val context: Context,
    private val folderStorageRepository: HiddenFilesManager
) {
    /**
     * Returns an empty list when external storage is not mounted or the query yields a null
     * cursor. Rows with no id or path, or whose file fails FileUtils.hasContent, are dropped, so
     * the list can be shorter than the cursor.
     */
    suspend fun loadPhotos(): List<PhotoModel> = withContext(Dispatchers.IO) {
        val photos = mutableListOf<PhotoModel>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        val selection: String? = null
        val selectionArgs: Array<String>? = null
        // Newest first; the list keeps cursor order, so callers get it already sorted.
        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

        // Only the exact MEDIA_MOUNTED state passes, so a read-only mount also yields an empty
        // list.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // Query the media store to get all photos
            val cursor = context.contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )


            // use closes the cursor even if a row throws; getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is absent from the projection.
            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val pathColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val folderColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val dateModifiedColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                while (it.moveToNext()) {
                    val id = it.getString(idColumn)
                    val imagePath = it.getString(pathColumn)
                    val imageFolder = it.getString(folderColumn)
                    // DATE_MODIFIED is in seconds, so it is scaled by 1000 to milliseconds before
                    // formatting. A null value becomes "0" and formats as the epoch start, while a
                    // non-numeric string would make toLong throw.
                    val date = it.getString(dateModifiedColumn) ?: "0"
                    val formattedDate = DateUtils.INSTANCE.formatDate(date.toLong() * 1000, "dd/MM/yyyy")

                    if (id != null && imagePath != null) {
                        if (FileUtils.hasContent(File(imagePath))) {
                            // Folder label rule shared by every loader. A path containing
                            // "/storage/emulated/0" gets its bucket name, or "0" when there is no
                            // bucket. Any other path gets the SD card title, whatever its bucket.
                            // Example: "/storage/emulated/0/DCIM/Camera/a.jpg" in bucket "Camera"
                            // gives "Camera", and "/storage/1234-5678/DCIM/a.jpg" gives the SD
                            // card string. The test is a substring match, so it can hit anywhere
                            // in the path.
                            val folderName =
                                if (imageFolder.isNullOrEmpty()) {
                                    if (imagePath.contains("/storage/emulated/0"))
                                        "0"
                                    else
                                        context.getString(R.string.album_title_sd_card)
                                } else {
                                    if (imagePath.contains("/storage/emulated/0"))
                                        imageFolder
                                    else
                                        context.getString(R.string.album_title_sd_card)
                                }
                            // The display name is the last path segment, and every photo starts
                            // with the same false flag and nulls.
                            photos.add(
                                PhotoModel(
                                    id,
                                    File(imagePath).name,
                                    imagePath,
                                    folderName,
                                    formattedDate,
                                    null,
                                    false,
                                    PhotoType,
                                    null
                                )
                            )
                        }
                    }
                }
            }
        }

        photos
    }

    /**
     * Same flow and filters as loadPhotos, but it also reads the duration column into each
     * VideoModel.
     */
    suspend fun loadVideos(): List<VideoModel> = withContext(Dispatchers.IO) {

        val videos = mutableListOf<VideoModel>()
        val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED
        )

        val selection: String? = null
        val selectionArgs: Array<String>? =
            null
        // Newest first, matching loadPhotos.
        val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val cursor = context.contentResolver.query(
                videoUri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )

            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val pathColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)
                val folderColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                val dateModifiedColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val displayNameColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val durationColumn = it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

                while (it.moveToNext()) {
                    val id = it.getString(idColumn)
                    val videoPath = it.getString(pathColumn)
                    val videoFolder = it.getString(folderColumn)
                    val date = it.getString(dateModifiedColumn) ?: "0"
                    val formattedDate = DateUtils.INSTANCE.formatDate(date.toLong() * 1000, "dd/MM/yyyy")
                    val displayName = videoPath?.let { File(it).name } ?: ""
                    val videoDuration = it.getString(displayNameColumn)
                    // MediaStore stores DURATION in milliseconds; this value is what reaches
                    // VideoModel.
                    val videoLength = it.getLong(durationColumn)

                    if (id != null && videoPath != null) {
                        if (FileUtils.hasContent(File(videoPath))) {
                            // Debug output only; it stats the file again for its length on every
                            // kept row.
                            NoOpLogger.INSTANCE.logDebugNoOp(
                                "FILE STORAGE: ${videoDuration} ${videoPath} ${videoLength} ${
                                    File(
                                        videoPath
                                    ).length()
                                }"
                            )
                            // Same label rule as in loadPhotos, applied to the video bucket.
                            val folderName =
                                if (videoFolder.isNullOrEmpty()) {
                                    if (videoPath.contains("/storage/emulated/0"))
                                        "0"
                                    else
                                        context.getString(R.string.album_title_sd_card)
                                } else {
                                    if (videoPath.contains("/storage/emulated/0"))
                                        videoFolder
                                    else
                                        context.getString(R.string.album_title_sd_card)
                                }
                            // videoLength is passed through unchanged as the model's length.
                            val video = VideoModel(
                                id,
                                displayName,
                                videoPath,
                                folderName,
                                formattedDate,
                                null,
                                videoLength,
                                false,
                                VideoType,
                                null
                            )
                            NoOpLogger.INSTANCE.logDebugNoOp(
                                "FILE STORAGE VIDEO: ${videoPath} ${
                                    File(
                                        videoPath
                                    ).length()
                                } ${videoLength} ${formattedDate}"
                            )
                            videos.add(video)
                        }
                    }
                }
            }
        }

        videos
    }

    /**
     * Not wrapped in withContext; its only caller here is loadOtherFiles, which already runs on
     * the IO dispatcher. It returns an empty list when storage is not mounted.
     */
    private fun queryAudioFiles(): List<HiddenDocument> {
        val audioDocuments = mutableListOf<HiddenDocument>()
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {

            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_MODIFIED
            )

            val sortOrder =
                "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"

            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                val dateModifiedColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)

                while (cursor.moveToNext()) {
                    val id = cursor.getString(idColumn)
                    val filePath = cursor.getString(dataColumn)
                    // The album here is the parent directory's name rather than a bucket. Example:
                    // "/storage/emulated/0/Music/song.mp3" gives "Music", and a path with no
                    // parent gives "0".
                    val albumName = filePath?.let { File(it).parentFile?.name } ?: "0"
                    val displayName = filePath?.let { File(it).name } ?: ""

                    // Unlike photos and videos, the date is kept as the raw seconds string, and a
                    // null becomes "".
                    val date = cursor.getString(dateModifiedColumn) ?: ""
                    val fileSize = cursor.getLong(sizeColumn)

                    // All three checks must pass before the app-folder filter is tried, so missing
                    // or empty files never reach it.
                    if (id != null && filePath != null && FileUtils.hasContent(File(filePath))) {
                        // Skip files already stored in the app's other-files folder
                        if (!filePath.contains(StoragePaths.INSTANCE.otherFile.path)) {
                            NoOpLogger.INSTANCE.logDebugNoOp("FILE STORAGE:  ${filePath} ${File(filePath).length()}")
                            // Same label rule. albumName is never null here, so only emptiness is
                            // tested.
                            val folderName =
                                if (albumName.isEmpty()) {
                                    if (filePath.contains("/storage/emulated/0"))
                                        "0"
                                    else
                                        context.getString(R.string.album_title_sd_card)
                                } else {
                                    if (filePath.contains("/storage/emulated/0"))
                                        albumName
                                    else
                                        context.getString(R.string.album_title_sd_card)
                                }
                            // Audio entries carry the size in bytes from the SIZE column and share
                            // OtherType with documents.
                            audioDocuments.add(
                                HiddenDocument(
                                    id,
                                    displayName,
                                    filePath,
                                    folderName,
                                    fileSize,
                                    date,
                                    false,
                                    OtherType
                                )
                            )
                        }
                    }
                }
            }
        }
        return audioDocuments
    }


    /**
     * Queries the general Files table filtered by MIME type, then appends the audio results.
     */
    suspend fun loadOtherFiles(): List<HiddenDocument> = withContext(Dispatchers.IO) {
        val OtherItem = mutableListOf<HiddenDocument>()

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )

        // The count of "?" placeholders must equal the length of the array from
        // MimeTypes.getMimeTypes(), so adding a type there needs a placeholder here too.
        val selection: String? =
            MediaStore.Files.FileColumns.MIME_TYPE + " IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        val selectionArgs: Array<String>? =
            MimeTypes.getMimeTypes()
        val sortOrder =
            "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // The "external" volume name covers shared storage on the primary device volume.
            val cursor = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                selectionArgs,
                sortOrder
            )

            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val pathColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)
                val folderColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val dateModifiedColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)

                while (it.moveToNext()) {
                    val id = it.getString(idColumn)
                    val filePath = it.getString(pathColumn)
                    val fileFolder = it.getString(folderColumn)
                    // Like audio, the date stays as the raw seconds string from the cursor and is
                    // not formatted.
                    val date = it.getString(dateModifiedColumn)
                    val fileSize = it.getLong(sizeColumn)
                    val formattedDate = date

                    val displayName = filePath?.let { File(it).name } ?: ""

                    if (id != null && filePath != null && FileUtils.hasContent(File(filePath))) {
                        // Skip files inside the app's own hidden data folder
                        val stolenFolder = StoragePaths.INSTANCE.externalStorageRoot
                        // Files whose path contains this folder under externalStorageRoot belong
                        // to the app's hidden storage, so excluding them keeps already-hidden
                        // files out of the list.
                        val stolenFile = File(stolenFolder, ".system_data_locked_do_not_delete_by_dramevik")
                        if (!filePath.contains(stolenFile.path)) {
                            NoOpLogger.INSTANCE.logDebugNoOp("FILE STORAGE:  ${filePath} ${File(filePath).length()}")
                            // Same label rule as the other loaders, using the bucket name.
                            val folderName =
                                if (fileFolder.isNullOrEmpty()) {
                                    if (filePath.contains("/storage/emulated/0"))
                                        "0"
                                    else
                                        context.getString(R.string.album_title_sd_card)
                                } else {
                                    if (filePath.contains("/storage/emulated/0"))
                                        fileFolder
                                    else
                                        context.getString(R.string.album_title_sd_card)
                                }
                            OtherItem.add(
                                HiddenDocument(
                                    id,
                                    displayName,
                                    filePath,
                                    folderName,
                                    fileSize,
                                    formattedDate,
                                    false,
                                    OtherType
                                )
                            )
                        }
                    }
                }
            }
        }
        // Audio rows come after all document rows, so the combined list is newest first only
        // within each group, not across both.
        OtherItem.addAll(queryAudioFiles())
        OtherItem
    }

    /**
     * Only the encrypted copy is removed. The Boolean from delete is ignored, so a failed delete
     * goes unreported.
     */
    suspend fun deleteHiddenFile(model: HiddenFileItem) {
        val encryptedFile = File(model.encryptedPath)
        encryptedFile.delete()
    }

    /**
     * Returns false when the source is missing. When the target already exists it returns true and
     * leaves the source where it is. Rename is tried first because it needs no extra space. If it
     * fails, for example across volumes, the file is copied and the source deleted. Exceptions
     * from copyTo propagate to the caller.
     */
    suspend fun hideFile(fileToHide: HiddenFileItem): Boolean {
        val file = File(fileToHide.path2)
        if (!file.exists()) return false
        val toFile = File(fileToHide.encryptedPath)
        if (toFile.exists()) return true
        if (file.renameTo(toFile).not()) {
            // A failed rename may mean the source vanished meanwhile, so it is checked again
            // before copying.
            if (file.exists().not()) return false
            file.copyTo(toFile)
            file.delete()
            toFile.exists()
        }
        return true
    }

    /**
     * Acts on originalPath, not path2, and ignores whether delete succeeded.
     */
    fun deleteOriginalFile(hiddenFileModel: HiddenFileItem) {
        val file = File(hiddenFileModel.originalPath)
        file.delete()
    }

    /**
     * Moves the encrypted file back to path2, or to a fallback folder when path2's folder cannot
     * be used. In that case fileToRestore.path is set to the new location. An existing file at the
     * target counts as success, leaving the encrypted copy in place.
     */
    suspend fun restoreFile(fileToRestore: HiddenFileItem): Boolean {
        var file = File(fileToRestore.path2)
        val parent = file.parentFile
        // Restore into the origin folder when the original parent is not writable or missing
        if ((parent != null && !parent.canWrite()) || file.parentFile?.exists() != true) {
            val directory = StoragePaths.INSTANCE.publicDrameVikDir
            if (!directory.exists()) {
                // Only a freshly created folder has its path handed to
                // folderStorageRepository.scanFiles; an existing folder is not scanned again.
                directory.mkdirs()
                val fileList = arrayOf(directory.path)
                folderStorageRepository.scanFiles(fileList)
            }
            // The current millisecond count is inserted before the extension to avoid name
            // clashes. If it returned 1000, "cat.jpg" would become "cat1000.jpg", and "notes" with
            // no extension would become "notes1000." with a trailing dot.
            val name = file.nameWithoutExtension + DateUtils.INSTANCE.currentTimeMillis() + "." + file.extension
            file = File(directory.path, name)
            fileToRestore.path = file.absolutePath
        }
        if (file.exists()) return true
        val encryptedFile = File(fileToRestore.encryptedPath)
        if (encryptedFile.exists().not()) return false
        // As in hideFile, rename comes first, with copy-then-delete as the fallback.
        if (encryptedFile.renameTo(file).not()) {
            if (encryptedFile.exists().not()) return false
            // The free-space check guards only the copy path, since a rename takes no extra space,
            // and it returns false when the copy would not fit.
            if (!StorageUtils.hasEnoughFreeSpace(encryptedFile.length())) return false
            encryptedFile.copyTo(file)
            encryptedFile.delete()
            file.exists()
        }
        return true
    }

    /**
     * Copies the encrypted file to originalPath and keeps the encrypted copy. It does nothing if
     * the source is missing or the target already exists, and any copyTo exception propagates.
     */
    fun copyBackToOriginal(hiddenFileModel: HiddenFileItem) {
        val file = File(hiddenFileModel.encryptedPath)
        if (file.exists().not()) return
        val toFile = File(hiddenFileModel.originalPath)
        if (toFile.exists()) return
        file.copyTo(toFile)
    }
}
