package y9

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

// Tells a screen when the soft keyboard opens (mode 1) or closes (mode 0).
object KeyboardListener {

    const val HIDDEN = 0
    const val SHOWN = 1

    fun addListener(activity: Activity, onChange: (Int) -> Unit) {
        val root = activity.window.decorView
        var shown = false
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val now = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            if (now != shown) {
                shown = now
                onChange(if (now) SHOWN else HIDDEN)
            }
        }
    }
}
