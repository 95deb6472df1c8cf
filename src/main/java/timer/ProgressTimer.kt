package timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A count-down on the main looper that reports the time left every [interval] ms. cancel() while
 * running keeps the time left, so resume() goes on from there; start() begins again from the full
 * time.
 */
abstract class ProgressTimer(private val millisInFuture: Long, private val interval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var remaining = millisInFuture
    private var endAt = 0L

    var isRunning = false
        private set
    var isPaused = false
        private set

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    private val tick = object : Runnable {
        override fun run() {
            val left = endAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                isRunning = false
                onFinish()
            } else {
                onTick(left)
                handler.postDelayed(this, minOf(interval, left))
            }
        }
    }

    fun start() {
        remaining = millisInFuture
        run()
    }

    fun resume() {
        if (isPaused) run()
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        if (isRunning) {
            remaining = (endAt - SystemClock.elapsedRealtime()).coerceAtLeast(0)
            isPaused = true
        }
        isRunning = false
    }

    private fun run() {
        handler.removeCallbacks(tick)
        isPaused = false
        isRunning = true
        endAt = SystemClock.elapsedRealtime() + remaining
        handler.post(tick)
    }
}
