/*
 * Runs one delayed native retry: it raises the retry count, waits the delay for that count, and
 * calls loadNativeOf only if the holder, ad place and activity still allow it.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.holder.NativeAdHolder
import kotlinx.coroutines.delay
import ads.ActionType
import utils.TimeUtils

internal suspend fun AdMobManager.nativeRetryLoad(
    holder: NativeAdHolder,
    delays: List<Number>,
    activity: Activity,
    actionType: ActionType
) {
    holder.setRetries(holder.getRetries() + 1)
    // Retry n waits delays[n-1] seconds, and past the end of the list the last delay repeats, so
    // [2, 4, 8] gives waits of 2, 4, 8 and 8.
    val delaySec: Long =
        if (holder.getRetries() >= delays.size) delays[delays.size - 1]
            .toLong() else delays[holder.getRetries() - 1].toLong()
    delay(TimeUtils.toMillis(delaySec))

    // A skipped retry only logs and leaves the holder as it is.
    if (holder.isEnabled() && !hasLoadedBanner(holder.getAdPlace()) && !holder.isShown() && !activity.isFinishing) {
        Log.i("AdmobManager", "Native retry load ${holder.getRetries()} $actionType")
        loadNativeOf(activity, holder)
    } else {
        Log.i("AdmobManager", "Native retry not valid ${holder.getRetries()} $actionType")
    }
}
