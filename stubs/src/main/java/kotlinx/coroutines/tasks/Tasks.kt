// Stand-in for kotlinx-coroutines-play-services (its Task.await; Play services tasks are not
// served here): suspends until the stand-in Task completes and returns its result or throws its
// exception.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnCompleteListener { task ->
        val e = task.exception
        if (e == null) cont.resume(task.result) else cont.resumeWithException(e)
    }
}
