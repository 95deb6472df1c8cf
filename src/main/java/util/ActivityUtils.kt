package util

import android.app.Activity

object ActivityUtils {

    // Runs the block only while the activity is neither finishing nor destroyed.
    @JvmStatic
    fun checkIfActivityAlive(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing && !activity.isDestroyed) block()
    }
}
