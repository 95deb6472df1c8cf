/*
 * Lets the calling coroutine give way and continue later. After v1_2.i gets the context, a
 * continuation that is not a DispatchedContinuation returns Unit at once. Otherwise k hands the
 * continuation on with Unit.
 */
@file:JvmName("z2_2")

package kotlinx.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.j_2

public suspend fun a(): Unit =
        suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
            val context = uCont.context
            v1_2.i(context)
            @Suppress("UNCHECKED_CAST")
            val cont = uCont.intercepted() as? DispatchedContinuation<Unit> ?: return@sc Unit
            // When s1 is true for the context, the hand-off through k is enough and the caller
            // suspends.
            if (cont.d.s1(context)) {
                cont.k(context, Unit)
                return@sc COROUTINE_SUSPENDED
            }
            // Otherwise a fresh y2_2 rides along in the context given to k, so its flag can be
            // read after the call.
            val yieldContext = y2_2()
            cont.k(context + yieldContext, Unit)
            // If b turned true, j_2.d decides: the caller suspends when it is true and gets Unit
            // when it is false. If b stayed false, the caller suspends.
            if (yieldContext.b) {
                if (j_2.d(cont)) COROUTINE_SUSPENDED else Unit
            } else {
                COROUTINE_SUSPENDED
            }
        }
