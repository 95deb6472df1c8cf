/*
 * WorkManager worker that only prints a log line and reports success. The catch branch returns
 * failure only if that print throws an Exception, and the companion object is empty.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

class BackupWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            println("Backup_Drive: worker run")
            return Result.success()
        } catch (e: Exception){
            Result.failure()
        }
    }

    companion object
}
