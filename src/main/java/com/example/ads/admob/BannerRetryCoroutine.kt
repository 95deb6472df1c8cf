/*
 * Runs one delayed banner retry: it raises the holder's retry count, waits the delay chosen for
 * that count, and reloads only if the attempt is still wanted.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.holder.BannerAdHolder
import kotlinx.coroutines.delay
import ads.ActionType
import utils.TimeUtils

internal suspend fun AdMobManager.bannerRetryLoad(
    holder: BannerAdHolder,
    delays: List<Number>,
    activity: Activity,
    actionType: ActionType
) {
    holder.setRetries(holder.getRetries() + 1)
    // Retry n waits delays[n-1] seconds and later retries reuse the last entry, so delays [5, 10]
    // give waits of 5, 10 and 10.
    val delaySec: Long =
        if (holder.getRetries() >= delays.size) delays[delays.size - 1]
            .toLong() else delays[holder.getRetries() - 1].toLong()
    delay(TimeUtils.toMillis(delaySec))

    // These checks run after the wait, so any change made to the holder, the place or the activity
    // during the delay is seen.
    if (holder.isEnabled() && !hasLoadedBanner(holder.getAdPlace()) && !holder.isShown() && !activity.isFinishing) {
        Log.i("AdmobManager", "Banner retry load ${holder.getRetries()} $actionType")
        loadBannerOf(activity, holder)
    } else {
        Log.i("AdmobManager", "Banner retry not valid ${holder.getRetries()} $actionType")
    }
}
