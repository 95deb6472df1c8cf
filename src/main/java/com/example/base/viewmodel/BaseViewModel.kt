/*
 * Supplies view models with the application context and a coroutine exception handler that only
 * logs uncaught exceptions; the handler acts only once added to a coroutine's context.
 */
package com.example.base.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

open class BaseViewModel @Inject constructor(
    app: Application
) : AndroidViewModel(app) {

    /**
     * Passing CoroutineExceptionHandler.Key as the element key lets coroutine contexts look this
     * handler up.
     */
    val exceptionHandler:CoroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    val appContext: Context by lazy {
        app.applicationContext
    }

    class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // Logs the exception's string form under the DEBUG_LOG tag.
            Log.e("DEBUG_LOG","COROUTINE EXCEPTION: $exception")
        }
    }
}
