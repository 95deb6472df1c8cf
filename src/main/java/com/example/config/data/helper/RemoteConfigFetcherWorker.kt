/*
 * Runs as a synchronous WorkManager job that blocks on a Remote Config fetch-and-activate for up
 * to 60 seconds. On success it clears the stale flag in AppPreferences; otherwise it sorts each
 * failure into either a retry or a final failure result.
 */
package com.example.config.data.helper

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.example.preference.AppPreferences
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.remoteConfig
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Background worker that fetches and activates Firebase Remote Config.
 */
class RemoteConfigFetcherWorker(
    private val appPreferences: AppPreferences,
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

            // Blocking is allowed because doWork runs off the main thread, and a task still
            // unfinished after 60 seconds throws TimeoutException.
            val fetchResult = Tasks.await(remoteConfig.fetchAndActivate(), 60L, TimeUnit.SECONDS)

            // This runs only when the task completes without throwing, so the stale flag is
            // cleared only after a successful fetch.
            appPreferences.setRemoteConfigStale(false)
            Result.success()

        } catch (e: ExecutionException) {
            // Network issue - retry later
            if (e.cause is FirebaseRemoteConfigClientException &&
                e.cause?.cause is IOException
            ) {
                // Only an IOException wrapped in a client exception counts as transient; every
                // other task failure ends the work.
                Result.retry()
            } else {
                Result.failure()
            }
        } catch (_: InterruptedException) {
            Result.retry()
        } catch (_: TimeoutException) {
            Result.retry()
        } catch (_: Exception) {
            // Any other exception, including one raised while getting the Remote Config instance,
            // ends the work without a retry.
            Result.failure()
        }
    }

    companion object
}
