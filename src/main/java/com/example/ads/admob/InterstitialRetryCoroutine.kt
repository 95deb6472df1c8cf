/*
 * Runs one delayed interstitial retry and chooses the wait from the retry count. If the reload is
 * no longer valid, it reports a failed event.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.holder.InterstitialAdHolder
import kotlinx.coroutines.delay
import ads.ActionType
import utils.TimeUtils

internal suspend fun AdMobManager.interstitialRetryLoad(
    holder: InterstitialAdHolder,
    delays: List<Number>,
    activity: Activity,
    actionType: ActionType
) {
    holder.setRetries(holder.getRetries() + 1)
    // Retry n waits delays[n-1] seconds, capped at the last entry, so a single-entry list makes
    // every retry wait that value.
    val delaySec: Long =
        if (holder.getRetries() >= delays.size) delays[delays.size - 1].toLong() else delays[holder.getRetries() - 1].toLong()
    delay(TimeUtils.toMillis(delaySec))

    // A retry skipped here emits a failed event, whereas the banner and native retries only log.
    if (holder.isEnabled() && !hasLoadedFullScreen(holder.getAdPlace()) && !holder.isShown() && !activity.isFinishing) {
        Log.i("AdmobManager", "Interstitial retry load ${holder.getRetries()} $actionType")
        loadInterstitialOf(activity, holder)
    } else {
        Log.i("AdmobManager", "Interstitial retry not valid ${holder.getRetries()} $actionType")
        emitFullScreenFailedOf(actionType)
    }
}
