package systembars

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import ui.navigationBarHeight

/** The navigation bar's height, to pad a screen's bottom above it. */
fun Fragment.getNavBarHeight(): Int = navigationBarHeight(this)

/** Shows or hides the status and navigation bars (the full-screen viewer's toggle). */
fun Activity.setSystemBarsVisible(visible: Boolean) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (visible) controller.show(WindowInsetsCompat.Type.systemBars())
    else controller.hide(WindowInsetsCompat.Type.systemBars())
}
