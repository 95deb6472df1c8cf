package startup

import android.content.Context

/** Keeps the start-up setting the splash reads from remote config once it has synced. */
object StartupHelper {
    var showNavigationBarFirstScreen = false
        private set

    fun init(context: Context, showNavigationBar: Boolean) {
        showNavigationBarFirstScreen = showNavigationBar
    }
}
