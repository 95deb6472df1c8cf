/*
 * Coroutine exception handler for restore jobs. It logs the error and sets only restore-running to
 * false, leaving the loading flag untouched, unlike the backup handler.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class RestoreErrorHandler(key: CoroutineExceptionHandler.Key, private val lifecycle: BackupFileLifecycle) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Backup_Drive", "Restore Error: $exception")
        lifecycle.setRestoreRunning(false)
    }
}
