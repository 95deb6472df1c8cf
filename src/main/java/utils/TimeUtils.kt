package utils

import android.content.Context

object TimeUtils {
    fun toMillis(seconds: Long): Long = seconds * 1000L

    @Suppress("UNUSED_PARAMETER")
    fun currentTimeMillis(context: Context): Long = System.currentTimeMillis()
}
