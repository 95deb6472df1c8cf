/*
 * Arms a timeout per token that calls launcher.d after timeoutMillis, which defaults to 90 minutes
 * (5,400,000 ms). The map of pending runnables lets a token disarm its timeout.
 */
package app.work

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class WorkTimeoutScheduler @JvmOverloads constructor(
  private val runnableScheduler: RunnableScheduler,
  private val launcher: WorkLauncher,
  private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90L)
) {
  private val lock = Any()

  private val pendingRunnables = linkedMapOf<StartStopToken, Runnable>()

  fun cancel(token: StartStopToken) {
    // Unknown or already cancelled tokens return here, and the scheduler call runs outside the
    // lock.
    val pendingRunnable = synchronized(lock) { pendingRunnables.remove(token) } ?: return
    runnableScheduler.cancel(pendingRunnable)
  }

  fun schedule(token: StartStopToken) {
    // Stops the work with reason 3 once the timeout has passed.
    val pendingRunnable = Runnable { launcher.d(token, 3) }

    synchronized(lock) {
      pendingRunnables[token] = pendingRunnable
    }

    runnableScheduler.scheduleWithDelay(timeoutMillis, pendingRunnable)
  }
}
