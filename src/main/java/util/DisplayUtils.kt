package util

import android.content.Context

object DisplayUtils {
    /** The screen's height over its width; tall phones are above 1.8. */
    @JvmStatic
    fun getScreenRatio(context: Context): Float {
        val metrics = context.resources.displayMetrics
        return maxOf(metrics.heightPixels, metrics.widthPixels).toFloat() /
            minOf(metrics.heightPixels, metrics.widthPixels)
    }
}
