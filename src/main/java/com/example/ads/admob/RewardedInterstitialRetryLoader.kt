/*
 * Performs one delayed retry of a rewarded interstitial load. It bumps the holder's retry count
 * and waits the delay for that attempt. It then reloads through the manager if the retry is still
 * valid, and otherwise emits a failed event.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.ActionType
import ads.holder.RewardedInterstitialAdHolder
import kotlinx.coroutines.delay
import utils.TimeUtils

internal class RewardedInterstitialRetryLoader(
    private val holder: RewardedInterstitialAdHolder,
    private val delays: List<Long>,
    private val manager: AdMobManager,
    private val activity: Activity,
    private val actionType: ActionType
) {
    suspend operator fun invoke() {
        holder.setRetries(holder.getRetries() + 1)

        val index = holder.getRetries() - 1
        // Attempt n uses delays[n-1], and past the list's end the last delay repeats; for example,
        // delays [2, 5] give 2, 5, 5 for attempts 1 to 3.
        val delaySecond = if (index >= delays.size) {
            delays.last()
        } else {
            delays[index]
        }

        val delayMs = TimeUtils.toMillis(delaySecond)
        delay(delayMs)

        // After the wait, reload only if the holder is still enabled, no full-screen ad is loaded
        // for its place, the holder is not shown and the activity is not finishing.
        if (holder.isEnabled() && !manager.hasLoadedFullScreen(holder.getAdPlace()) && !holder.isShown() && !activity.isFinishing) {
            Log.i("AdmobManager", "RewardedInterstitial retry load ${holder.getRetries()} $actionType")
            manager.loadRewardedInterstitialOf(activity, holder)
        } else {
            Log.i("AdmobManager", "RewardedInterstitial retry not valid ${holder.getRetries()} $actionType")
            manager.emitFullScreenFailedOf(actionType)
        }
    }
}
