/*
 * Performs one delayed retry of a rewarded ad load. It increments the holder's retry count and
 * waits the delay for that attempt. It then reloads through the manager only if the retry is still
 * valid, and otherwise emits a failed event.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.ActionType
import ads.holder.RewardedAdHolder
import kotlinx.coroutines.delay
import utils.TimeUtils

internal class RewardedRetryLoader(
    private val holder: RewardedAdHolder,
    private val delays: List<Long>,
    private val manager: AdMobManager,
    private val activity: Activity,
    private val actionType: ActionType
) {
    suspend operator fun invoke() {
        holder.setRetries(holder.getRetries() + 1)

        val index = holder.getRetries() - 1
        // Attempt n uses delays[n-1], and the last delay repeats past the end; for example, delays
        // [3] give 3 for every attempt.
        val delaySecond = if (index >= delays.size) {
            delays.last()
        } else {
            delays[index]
        }

        val delayMs = TimeUtils.toMillis(delaySecond)
        delay(delayMs)

        // A show, a loaded ad, a disabled holder or a finishing activity during the wait makes
        // this retry invalid.
        if (holder.isEnabled() && !manager.hasLoadedFullScreen(holder.getAdPlace()) && !holder.isShown() && !activity.isFinishing) {
            Log.i("AdmobManager", "Rewarded retry load ${holder.getRetries()} $actionType")
            manager.loadRewardedOf(activity, holder)
        } else {
            Log.i("AdmobManager", "Rewarded retry not valid ${holder.getRetries()} $actionType")
            manager.emitFullScreenFailedOf(actionType)
        }
    }
}
