/*
 * Drops long clicks that arrive too soon after the last accepted one, counted across all
 * instances.
 */
package app.ui.clicks

import android.os.SystemClock
import android.view.View

class SafeLongClickListener(
  private val debounceIntervalMillis: Long,
  private val listener: (View?) -> Unit
) : View.OnLongClickListener {

  companion object {
    // Shared by all instances, so the debounce applies app-wide.
    private var lastClickTime: Long = 0
  }

  override fun onLongClick(v: View?): Boolean {
    val currentTime = SystemClock.elapsedRealtime()

    // With a 500 ms interval, a press 300 ms after the last accepted one returns false, so the
    // long click is left unconsumed.
    if (currentTime - lastClickTime < debounceIntervalMillis) {
      return false
    }

    lastClickTime = SystemClock.elapsedRealtime()
    listener.invoke(v)
    return true
  }
}
