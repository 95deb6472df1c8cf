/*
 * Follows the full-screen lifetime of a shown rewarded ad and turns it into manager events. When
 * the ad shows, it sets the holder's loading flag, makes the loading view visible and emits
 * started. On dismissal or a failed show, it hides that view, resets the holder, reloads when the
 * place is set to auto-reload, and emits the outcome followed by a shown event.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.holder.RewardedAdHolder
import utils.AdActivityHelper

internal class RewardedListener(
    private val holder: RewardedAdHolder,
    private val activity: Activity,
    private val manager: AdMobManager
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        manager.notifyClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        val actionType = holder.getAdPlace().actionType()
        Log.i("AdmobManager", "Rewarded dismissed $actionType")
        holder.setLoading(false)
        // The reward flag and amount are read before holder.reset(), so the emitted result does
        // not depend on what reset leaves behind.
        val earnedReward = holder.isEarnedReward()
        val amount = holder.getAmount()
        holder.reset()
        AdActivityHelper.hideLoading(activity)

        // The reload is started before the result events are emitted.
        if (holder.getAdPlace().isAutoReload) manager.loadRewardedOf(activity, holder)

        manager.emitFullScreenLoadedOf(actionType, earnedReward, amount)
        manager.emitFullScreenShownOf(actionType)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        val actionType = holder.getAdPlace().actionType()
        Log.i("AdmobManager", "Rewarded failed to show $actionType")

        AdActivityHelper.hideLoading(activity)
        holder.reset()

        if (holder.getAdPlace().isAutoReload) manager.loadRewardedOf(activity, holder)
        // A failed show reports failed and then shown, and carries no reward data.
        manager.emitFullScreenFailedOf(actionType)
        manager.emitFullScreenShownOf(actionType)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        val actionType = holder.getAdPlace().actionType()
        Log.i("AdmobManager", "Rewarded showed $actionType")
        holder.setLoading(true)

        AdActivityHelper.setLoadingVisible(activity)
        manager.emitFullScreenStartedOf(actionType)
    }
}
