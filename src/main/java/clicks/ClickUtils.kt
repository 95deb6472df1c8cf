@file:JvmName("ClickUtils")

package clicks

import android.os.SystemClock
import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

// Click listeners that drop a second tap coming within the guard window of the previous one, so
// a double tap opens a screen or runs an action once. All of them share one ClickGuard.

object ClickGuard {
    private const val WINDOW_MS = 500L
    private var lastClickTime = 0L

    // True (and the window restarts) when no guarded click was let through within the window.
    @JvmStatic
    fun isAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < WINDOW_MS) return false
        lastClickTime = now
        return true
    }
}

// Context for coroutines started from a click: a failure is logged instead of ending the app.
object ClickDispatcher {
    @JvmStatic
    fun dispatcher(): CoroutineContext =
        CoroutineExceptionHandler { _, e -> Log.e("ClickDispatcher", "click job failed", e) }
}

infix fun View.setOnClick(block: (View) -> Unit) {
    setOnClickListener { if (ClickGuard.isAllowed()) block(it) }
}

@JvmName("setOnClickOf")
fun setOnClick(view: View, block: (View) -> Unit) = view.setOnClick(block)

fun View.onClick(block: (View) -> Unit) = setOnClick(block)

fun View.clickUtils(block: (View) -> Unit) = setOnClick(block)

fun View.setClick(block: (View) -> Unit) = setOnClick(block)

fun View.setClickAction(block: (View) -> Unit) = setOnClick(block)

fun View.setListener(block: (View) -> Unit) = setOnClick(block)

fun View.setOnSafeClick(block: (View) -> Unit) = setOnClick(block)

fun View.setSafeClick(block: (View) -> Unit) = setOnClick(block)

fun View.setSafeClickListener(block: (View) -> Unit) = setOnClick(block)

fun View.setOnSafeClickListener(block: (View) -> Unit) = setOnClick(block)

fun View.setOnSingleClickListener(block: (View) -> Unit) = setOnClick(block)

@JvmName("setOnSingleClickListenerOf")
fun setOnSingleClickListener(view: View, block: (View) -> Unit) = view.setOnClick(block)

fun View.setClickListener(block: (View) -> Unit) = setOnClick(block)

fun View.setOnRootClick(block: (View) -> Unit) = setOnClick(block)

fun View.setOnClickListener(block: (View) -> Unit) = setOnClick(block)

fun View.click(block: (View) -> Unit) = setOnClick(block)

fun View.clickSingle(block: (View) -> Unit) = setOnClick(block)

fun View.setOnDebouncedLongClickListener(block: (View) -> Unit) {
    setOnLongClickListener {
        if (ClickGuard.isAllowed()) block(it)
        true
    }
}
