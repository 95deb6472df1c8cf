/*
 * Coroutine exception handler for backup jobs. It logs the error and sets both loading and
 * backup-running to false on the shared BackupFileLifecycle, so a failed backup leaves neither
 * flag set.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class BackupErrorHandler(key: CoroutineExceptionHandler.Key, private val lifecycle: BackupFileLifecycle) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Backup_Drive", "Backup Error: $exception")
        lifecycle.setLoading(false)
        lifecycle.setBackupRunning(false)
    }
}
