/*
 * Coroutine exception handler, usable as a context element, that logs any uncaught migration
 * exception under the DEBUG_LOG tag and does not rethrow it.
 */
package jsg.garvania.hidefile

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MigrationExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("DEBUG_LOG", "MIGRATE_EXCEPTION: $exception")
    }


}
