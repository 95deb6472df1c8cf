/*
 * Handles full-screen events of a shown rewarded interstitial ad for one holder, syncing the
 * holder, the activity's loading overlay and the manager's events. Showing marks the holder
 * loading and shows the overlay. Dismissal or a failure to show hides the overlay, resets the
 * holder and reloads through the manager when the ad place is auto-reload. Dismissal reports
 * whether a reward was earned and its amount, while a failure to show reports a failed event. Both
 * paths finish with a shown event.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.holder.RewardedInterstitialAdHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.viewutil.hideLoading
import app.viewutil.showLoading

internal class RewardedInterstitialCallback(
    private val holder: RewardedInterstitialAdHolder,
    private val activity: Activity,
    private val manager: AdMobManager
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        manager.emitAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "RewardedInterstitial dismissed $actionType")

        holder.setLoading(false)
        activity.hideLoading()
        // Reward state is read before holder.reset() because the loaded emit below needs this
        // display's values.
        val earnedReward = holder.isEarnedReward()
        val amount = holder.getAmount()
        holder.reset()

        if (holder.getAdPlace().isAutoReload) {
            manager.loadRewardedInterstitialOf(activity, holder)
        }

        // Loaded, carrying the reward as it was before the reset, is emitted before shown.
        manager.emitFullScreenLoadedOf(actionType, earnedReward, amount)
        manager.emitFullScreenShownOf(actionType)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "RewardedInterstitial load failed $actionType")

        activity.hideLoading()
        holder.reset()

        if (holder.getAdPlace().isAutoReload) {
            manager.loadRewardedInterstitialOf(activity, holder)
        }

        manager.emitFullScreenFailedOf(actionType)
        manager.emitFullScreenShownOf(actionType)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "RewardedInterstitial showed $actionType")

        holder.setLoading(true)
        activity.showLoading()

        manager.emitFullScreenShowedOf(actionType)
    }
}
