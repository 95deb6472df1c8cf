package common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity

// Window helpers of the screens: status bar colour and icon shade, bar heights, and keeping the
// screen on while a long file job runs.
object WindowUtils {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    // Dark icons on a light status bar.
    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    // Light icons on a dark status bar.
    @JvmStatic
    fun setDarkStatusBar(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
    }

    @JvmStatic
    fun setLightStatusBars(activity: Activity) = setLightStatusBar(activity)

    // Back to the default dark icons on the app's background colour.
    @JvmStatic
    fun restoreStatusBars(activity: Activity) {
        setDarkStatusBar(activity)
        activity.window.statusBarColor = Color.BLACK
    }

    // Edge to edge with a transparent status bar.
    @JvmStatic
    fun setupWindow(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = dimen(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = dimen(context, "navigation_bar_height")

    private fun dimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun keepScreenOn(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @JvmStatic
    fun allowScreenOff(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @JvmStatic
    fun release(activity: Activity) = allowScreenOff(activity)

    @JvmStatic
    fun resetWindowState(activity: Activity) = allowScreenOff(activity)

    // Back on the root screen of a flow returns to the activity's screen below it (Main's home);
    // on the last one it leaves the activity.
    @JvmStatic
    fun handleRootBackPress(activity: Activity) {
        val screens = (activity as? FragmentActivity)?.supportFragmentManager
        if (screens != null && screens.backStackEntryCount > 1) screens.popBackStack() else activity.finish()
    }
}
