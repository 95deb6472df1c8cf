package jsg.garvania.hidefile.features.main.browser.download.worker

import android.content.Context
import android.webkit.URLUtil
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.logging.DebugLog
import app.logging.StoragePaths
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.toDownloadTask
import mapper.toRemoteFile
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads an HLS stream: reads the media playlist, fetches its segments in order and joins them
 * into the vault file, then adds the vault row and marks the download row complete.
 */
class M3UVideoDownloadWorker(
    appContext: Context,
    params: WorkerParameters
) : VideoDownloadWorker(appContext, params) {

    override suspend fun downloadVideo(videoId: Long): Result = withContext(Dispatchers.IO) {
        val download = fileDownloadRepository.getDownload(videoId)?.toDownloadTask()
            ?: return@withContext Result.failure(workDataOf("FAIL" to true))
        val playlistUrl = inputData.getString(EXTRA_M3U_URL) ?: download.url
        try {
            val playlist = getApiService().downloadFile(playlistUrl).body()?.string()
                ?: return@withContext Result.failure(workDataOf("FAIL" to true))
            val base = playlistUrl.substringBeforeLast('/')
            val segments = playlist.lines().map { it.trim() }
                .filter { it.isNotEmpty() && !it.startsWith("#") }
                .map { if (URLUtil.isValidUrl(it)) it else "$base/${it.trimStart('/')}" }
            val file = File(VideoModel.getDownloadFilePath(download.sourceFilePath))
            // A resumed stream starts again from its first segment.
            FileOutputStream(file, false).use { out ->
                var copied = 0L
                for (segment in segments) {
                    if (isStopped) return@withContext Result.failure(workDataOf("FAIL" to true))
                    val body = getApiService().downloadFile(segment).body()
                        ?: return@withContext Result.failure(workDataOf("FAIL" to true))
                    body.byteStream().use { copied += it.copyTo(out) }
                    setProgress(workDataOf(DOWNLOAD_VIDEO_ID to videoId, DOWNLOAD_CURRENT_SIZE to copied, IS_COMPLETE to false))
                }
                download.totalByteFloat = copied
            }
            val name = "${System.currentTimeMillis()}.mp4"
            val fileDb = VideoModel(
                download.sourceFilePath, download.sourceFilePath,
                StoragePaths.INSTANCE.publicDrameVikDir.absolutePath + "/" + name,
                "", "", null, 0L, false, VideoType, null
            )
            fileRepository.backup(fileDb.toRecord())
            download.isFinalDownload = true
            fileDownloadRepository.removeDownload(download.toRemoteFile())
            Result.success(workDataOf("SUCCESS" to true))
        } catch (e: Exception) {
            DebugLog.logDebug("WORKER_CHECK: M3U DOWNLOAD FAIL $e videoID=$videoId")
            Result.failure(workDataOf("FAIL" to true))
        }
    }

    companion object {
        const val EXTRA_M3U_URL = "extra_m3u_url"

        fun enqueue(context: Context, videoId: Long, m3uUrl: String) {
            val request = OneTimeWorkRequestBuilder<M3UVideoDownloadWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(workDataOf(EXTRA_VIDEO_ID to videoId, EXTRA_M3U_URL to m3uUrl))
                .addTag("DOWNLOAD_WORKER_TAG")
                .addTag(videoId.toString())
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(videoId.toString(), ExistingWorkPolicy.REPLACE, request)
        }
    }
}
