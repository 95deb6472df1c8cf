package security

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen's content out of screenshots, recordings and the recent-apps preview. */
object ScreenSecurity {
    @JvmStatic
    fun applySecureFlag(activity: Activity) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }
}

fun applySecureWindow(activity: Activity) = ScreenSecurity.applySecureFlag(activity)
