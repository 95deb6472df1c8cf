package device

import android.content.Context
import app.viewutil.hasNavigationBar as deviceHasNavigationBar

/** Whether the device shows an on-screen navigation bar. */
object NavigationBarUtils {
    fun hasNavigationBar(context: Context): Boolean = deviceHasNavigationBar(context)
}
