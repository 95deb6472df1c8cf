package core

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Shows ([systemBarsVisible]) or hides the status and navigation bars, as for a full-screen video. */
fun Activity.setFullscreen(systemBarsVisible: Boolean) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (systemBarsVisible) {
        controller.show(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}
