package app.ui.clicks

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/** Logs a failed background save instead of crashing the app. */
fun coroutineContextElement(): CoroutineContext =
    CoroutineExceptionHandler { _, e -> Log.e("coroutine", "failed", e) }
