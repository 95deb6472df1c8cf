package jsg.garvania.hidefile.features.main.browser.download.worker

import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * Records how many bytes were copied since its previous run.
 */
class ProgressTimerTask(
    private val total: AtomicReference<Long?>,
    private val delta: AtomicReference<Long?>,
    private val last: AtomicReference<Long?>
) : TimerTask() {
    override fun run() {
        val current = total.get() ?: 0L
        delta.set(current - (last.get() ?: 0L))
        last.set(current)
    }
}
