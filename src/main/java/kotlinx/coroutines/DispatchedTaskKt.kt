/*
 * Delivers a task's outcome to its continuation. a either dispatches the task or runs it through e
 * on the thread's event loop; resume builds a Result and calls resumeWith. Dispatch happens only
 * when the mode is not 4, the delegate is a DispatchedContinuation and b gives the same answer for
 * the mode and task.c.
 */
@file:JvmName("DispatchedTaskKt")

package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.j0_2

internal fun <T> a(task: u0_2<T>, mode: Int) {
    val delegate: Continuation<T> = task.c()
    // mode 4 resumes right here instead of going through the dispatcher
    val undispatched = mode == 4
    if (!undispatched && delegate is DispatchedContinuation<*> && b(mode) == b(task.c)) {
        val dispatcher = delegate.d
        val context = delegate.context
        // s1 decides whether the task goes to q1 or runs on this thread through e.
        if (dispatcher.s1(context)) {
            dispatcher.q1(context, task)
        } else {
            e(task)
        }
    } else {
        resume(task, delegate, undispatched)
    }
}

internal fun <T> resume(task: u0_2<T>, delegate: Continuation<T>, useMode: Boolean) {
    val state = task.h()
    val exception = task.d(state)
    @Suppress("UNCHECKED_CAST")
    val result = if (exception != null) {
        Result.failure(exception)
    } else {
        Result.success(task.e(state) as T)
    }

    if (useMode) {
        // useMode needs a DispatchedContinuation, or this cast throws.
        val delegate = delegate as DispatchedContinuation<T>
        val continuation = delegate.e
        val _context = continuation.context
        val coroutinesContext = j0_2.c(_context, delegate.g)
        val undispatchedCompletion = if (coroutinesContext !== j0_2.a_5) f0_2.g(continuation, _context, coroutinesContext) else null
        try {
            delegate.e.resumeWith(result)
        } finally {
            // This runs even when resumeWith throws. It skips j0_2.a only when a completion exists
            // and X0 is false.
            if (undispatchedCompletion == null || undispatchedCompletion.X0()) {
                j0_2.a(_context, coroutinesContext)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

private fun <T> e(task: u0_2<T>) {
    val eventLoop = p2_2.a.b()
    // A running event loop takes the task in its queue; otherwise run it here and drain the loop
    if (eventLoop.B1()) {
        eventLoop.x1(task)
    } else {
        eventLoop.z1(true)
        try {
            resume(task, task.c(), true)
            while (eventLoop.E1()) {}
        } catch (e: Throwable) {
            task.f(e, null)
        } finally {
            eventLoop.u1(true)
        }
    }
}

internal fun b(mode: Int): Boolean = mode == 1 || mode == 2

internal fun c(mode: Int): Boolean = mode == 2
