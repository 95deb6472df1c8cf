package jsg.garvania.hidefile.features.main.browser.download.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.dao.FileDownloadRepository
import app.dao.FileRepository
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.data.remote.ApiServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.DownloadProgress

/**
 * [VideoDownloadWorker] is an abstract class that extends [CoroutineWorker].
 * It represents a worker responsible for downloading videos asynchronously.
 *
 * @param appContext The application context, used for retrieving the repositories and the API services.
 * @param params The parameters to configure the worker.
 */
abstract class VideoDownloadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    // Lazily resolved from the App instance
    @get:JvmName("lazyRepository")
    private val repository by lazy { (applicationContext as App).getFileDownloadRepository() }
    /**
     * Each lazy getter casts applicationContext to App on first use, so the worker needs App as
     * its application class.
     */
    @get:JvmName("lazyDatabase")
    private val database by lazy { (applicationContext as App).getFileRepository() }
    private val apiServices by lazy { (applicationContext as App).apiServices }

    // Retrieve repository instance

    protected fun getRepository(): FileDownloadRepository {
        return repository
    }

    protected fun getDatabase(): FileRepository {
        return database
    }
    protected val fileDownloadRepository get() = getRepository()
    protected val fileRepository get() = getDatabase()

    protected fun getApiService(): ApiServices {
        return apiServices
    }



    /**
     * Publishes progress under the companion keys. Both flags are false, which marks the download
     * as in progress.
     */
    protected suspend fun reportProgress(downloadInfo: DownloadProgress,videoID: Long) {
        // Once the worker is stopped, updates are dropped instead of being sent.
        if (!isStopped) {
            println("WORKER_CHECK: progress: ${downloadInfo.percent} bytecopied = ${downloadInfo.copied}")
            val data = Data
                .Builder()
                .putLong(DOWNLOAD_VIDEO_ID, videoID)
                .putLong(DOWNLOAD_CURRENT_SIZE, downloadInfo.copied)
                .putLong(DOWNLOAD_SPEED,downloadInfo.speed)
                .putLong(DOWNLOAD_TOTAL_SIZE,downloadInfo.total)
                .putBoolean(IS_LOADING,false)
                .putBoolean(IS_COMPLETE,false)
             .build()
            setProgress(data)
        }
    }
    override suspend fun doWork(): Result {
        // Runs the whole download on the IO dispatcher, since it does blocking stream and network
        // work.
        return withContext(Dispatchers.IO) {
            val videoID = inputData.getLong(EXTRA_VIDEO_ID, -1)
            println("WORKER_CHECK: videoID=$videoID")
            // -1 is the default when the input has no video ID. The worker then reports success
            // without downloading anything.
            if (videoID == -1L) {
                println("WORKER_CHECK: WORKER SUCCESS")
                Result.success()
            } else {
                downloadVideo(videoID)
            }
        }

    }

    /**
     * Abstract method to download a video associated with the given ID.
     *
     * @param videoId The ID of the video to download.
     * @return The result of the download operation.
     */
    abstract suspend fun downloadVideo(videoId: Long): Result

    /**
     * Keys shared with whoever enqueues the worker and reads its progress data. Renaming one
     * breaks both sides.
     */
    companion object {
        const val EXTRA_VIDEO_ID = "extra_video_id"
        const val DOWNLOAD_VIDEO_ID = "DOWNLOAD_VIDEO_ID"
        const val DOWNLOAD_CURRENT_SIZE = "DOWNLOAD_CURRENT_SIZE"
        const val DOWNLOAD_SPEED = "DOWNLOAD_SPEED"
        const val DOWNLOAD_TOTAL_SIZE = "DOWNLOAD_TOTAL_SIZE"
        const val IS_LOADING = "IS_LOADING"
        const val IS_COMPLETE = "IS_COMPLETE"
    }
}
