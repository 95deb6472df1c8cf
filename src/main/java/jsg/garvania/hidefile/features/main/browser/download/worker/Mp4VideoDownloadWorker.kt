/*
 * Downloads one video over HTTP into a local file, resuming after whatever bytes the file already
 * holds, and then records the finished video. enqueue schedules a one-time request that is unique
 * per video id. WorkManager then runs downloadVideo, which loads the stored download task and
 * requests the remaining byte range. It streams the body to disk while posting progress through
 * setProgress. After the copy it builds a VideoModel, backs it up through fileRepository and
 * removes the stored download entry.
 */
package jsg.garvania.hidefile.features.main.browser.download.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mapper.toDownloadTask
import mapper.toRemoteFile
import app.logging.DebugLog
import app.logging.FileUtils
import app.logging.StoragePaths
import validation.NameUtils
import web.getFileExtension
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.URL

class Mp4VideoDownloadWorker(
    appContext: Context,
    params: WorkerParameters
) : VideoDownloadWorker(appContext, params) {

    /**
     * Runs entirely on the IO dispatcher. A missing download row fails at once, a SocketException
     * asks for a retry, and a non-2xx code or any other exception fails with FAIL set.
     */
    override suspend fun downloadVideo(videoId: Long): Result = withContext(Dispatchers.IO) {
        val download = fileDownloadRepository.getDownload(videoId)?.toDownloadTask()
            ?: return@withContext Result.failure()
        // The current file length is the resume offset, so a file that does not exist yet makes
        // the Range header start at byte 0.
        val file = File(VideoModel.getDownloadFilePath(download.sourceFilePath))
        println("WORKER_CHECK filePath=${file.absolutePath} ${file.length()}")
        var conn: HttpURLConnection? = null
        try {
            val receivedBytes: Long = file.length()
            println("WORKER_CHECK $videoId: START DOWNLOAD byte = ${file.length()}")
            conn = URL(download.url).openConnection() as HttpURLConnection
            // Resume after the bytes that are already on disk
            conn.setRequestProperty("Range", "bytes=$receivedBytes-")
            conn.connect()
            val responseCode: Int = conn.responseCode
            if (responseCode in 200..299) {
                // Only a 206 means the server honoured the Range. With a 200 the whole body
                // arrives, so the file is overwritten and counting restarts at 0.
                val append = responseCode == HttpURLConnection.HTTP_PARTIAL
                val startBytes = if (append) receivedBytes else 0L
                // With 1,000 bytes on disk, a 206 response with a content length of 4,000 appends
                // and gives a total of 5,000. A 200 response with a content length of 5,000
                // overwrites and also gives 5,000.
                val total = startBytes + conn.contentLength
                download.totalByteFloat = total
                fileDownloadRepository.removeDownload(download.toRemoteFile())
                // Each distinct copied count becomes a progress update, and collectLatest drops an
                // update still in flight when a newer count arrives. The completion update below
                // is sent only after both streams are closed.
                BufferedInputStream(conn.inputStream).use { inputStream ->
                    FileOutputStream(file, append).use { outputStream ->
                        inputStream.copyStreamFlow(startBytes, outputStream, total)
                            .collectLatest { setProgress(workDataOf("DOWNLOAD_VIDEO_ID" to videoId, "DOWNLOAD_CURRENT_SIZE" to it, "IS_COMPLETE" to false)) }
                    }
                }
                // This is the only progress update that carries DOWNLOAD_TOTAL_SIZE and sets
                // IS_COMPLETE to true.
                setProgress(
                    Data.Builder()
                        .putLong("DOWNLOAD_VIDEO_ID", videoId)
                        .putLong("DOWNLOAD_CURRENT_SIZE", total)
                        .putLong("DOWNLOAD_TOTAL_SIZE", total)
                        .putBoolean("IS_COMPLETE", true)
                        .build()
                )

                val name = "${System.currentTimeMillis()}." + getFileExtension(download.url)
                // The name is a timestamp plus the URL's extension. If NameUtils.isRename returns
                // false, a fresh timestamp with .mp4 is used instead, inside publicDrameVikDir.
                val path = StoragePaths.INSTANCE.publicDrameVikDir.absolutePath + "/" + if (!NameUtils.isRename(name)) "${System.currentTimeMillis()}.mp4" else name
                // A duration that cannot be read is stored as 0 rather than failing the download.
                val duration = try {
                    FileUtils.getVideoDuration(file, applicationContext)
                } catch (e: Exception) {
                    0L
                }

                val fileDb = VideoModel(
                    download.sourceFilePath,
                    download.sourceFilePath,
                    path,
                    "", "",
                    null,
                    duration,
                    false,
                    VideoType,
                    null
                )
                // The record is backed up first, and only then is the download marked final and
                // its entry removed.
                fileRepository.backup(fileDb.toRecord())
                download.isFinalDownload = true
                fileDownloadRepository.removeDownload(download.toRemoteFile())

                println("WORKER_CHECK: DOWNLOAD SUCCESS")
                Result.success(workDataOf("SUCCESS" to true))
            } else {
                Result.failure(workDataOf("FAIL" to true))
            }
        } catch (e: SocketException) {
            DebugLog.logDebug("WORKER_CHECK: DOWNLOAD FAIL network not connect videoID=$videoId")
            // Returning retry lets WorkManager run the worker again, and the next run resumes from
            // the new file length.
            Result.retry()
        } catch (e: Exception) {
            DebugLog.logDebug("WORKER_CHECK: DOWNLOAD FAIL $e videoID=$videoId")
            Result.failure(workDataOf("FAIL" to true))
        } finally {
            DebugLog.logDebug("WORKER_CHECK: DOWNLOAD FINAL OKOKOK")
            // Runs on every path inside the try, so the connection is released whether the
            // download succeeded, failed or will be retried.
            conn?.disconnect()
        }
    }

    /**
     * Copies this stream into [out] on the IO dispatcher, emitting the copy progress.
     */
    fun InputStream.copyStreamFlow(
        bytesStart: Long,
        out: OutputStream,
        streamSize: Long
    ): Flow<Long> = copyStream(bytesStart, this, out, streamSize).map { it.copied }
        .flowOn(Dispatchers.IO)
        .distinctUntilChangedBy { it }

    companion object {
        /**
         * The request runs only while a network is connected. It is tagged both generically and
         * with the video id.
         */
        fun enqueue(context: Context, videoId: Long) {
            val workManager = WorkManager.getInstance(context)
            val workerRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<Mp4VideoDownloadWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setInputData(workDataOf(EXTRA_VIDEO_ID to videoId))
                .addTag("DOWNLOAD_WORKER_TAG")
                .addTag(videoId.toString())
                .build()
            // The unique work name is the video id, so REPLACE cancels any pending or running
            // download of the same video before starting this one.
            workManager.enqueueUniqueWork(
                videoId.toString(),
                ExistingWorkPolicy.REPLACE,
                workerRequest
            )
        }
    }
}
