/*
 * Handles the result of one interstitial load request for an InterstitialAdHolder. On success it
 * stores the ad and reports it ready. If the holder is flagged as failed, it also hides the
 * loading view and shows the ad at once. On failure it takes one of three paths. With a pending
 * failed flag it emits failed and shown. With no network it emits failed. Otherwise it follows the
 * remote interstitial retry policy, either launching interstitialRetryLoad or giving up with a
 * failed event. Every give-up path resets the holder.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import ads.holder.InterstitialAdHolder
import kotlinx.coroutines.launch
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.network.isNetworkAvailable
import utils.AdActivityHelper

internal class InterstitialListener(
    private val holder: InterstitialAdHolder,
    private val activity: Activity,
    private val manager: AdMobManager
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        val actionType = holder.getAdPlace().actionType()
        Log.i("AdmobManager", "Interstitial loaded $actionType")
        holder.setShown(false)
        holder.setInterstitialAd(interstitialAd)

        // The ready event is emitted before the failed-flag check, so it goes out even when the ad
        // is then shown straight away.
        manager.emitFullScreenReadyOf(actionType)
        // When holder.isFailed() is set, a successful load hides the loading view and shows the ad at
        // once.
        if (holder.isFailed()) {
            AdActivityHelper.hideLoading(activity)
            // The flag is cleared before showing, so a later successful load does not trigger
            // another immediate show.
            holder.setFailed(false)
            manager.showInterstitialOf(activity, holder)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        val actionType = holder.getAdPlace().actionType()
        Log.i("AdmobManager", "Interstitial load failed $actionType ${adError.message}")
        holder.setShown(false)

        // When the flag is set, a load failure ends the attempt with both failed and shown events
        // and makes no retry.
        if (holder.isFailed()) {
            AdActivityHelper.hideLoading(activity)
            manager.emitFullScreenFailedOf(actionType)
            manager.emitFullScreenShownOf(actionType)
            holder.reset()
        } else if (!activity.isNetworkAvailable()) {
            manager.emitFullScreenFailedOf(actionType)
            holder.reset()
        } else {
            val cfg = manager.remoteConfigRepository.interstitialRetryPolicy()
            val isEnabled = cfg.isEnabled
            val maxRetries = cfg.maxRetries
            val delays = cfg.delays()
            if (isEnabled && holder.isEnabled() && delays.isNotEmpty()) {
                val retries = holder.getRetries()
                // The cap works as for banners: with maxRetries 2, failures at counts 0 and 1
                // retry, and the next failure reports failed.
                if (retries >= 0 && retries < maxRetries) {
                    Log.i("AdmobManager", "Interstitial retry begin ${holder.getRetries()} $actionType")
                    manager.scope.launch {
                        manager.interstitialRetryLoad(holder, delays, activity, actionType)
                    }
                } else {
                    Log.i("AdmobManager", "Interstitial retry exceeded count$actionType")
                    manager.emitFullScreenFailedOf(actionType)
                    holder.reset()
                }
            } else {
                Log.i("AdmobManager", "Interstitial not retry $actionType")
                manager.emitFullScreenFailedOf(actionType)
                holder.reset()
            }
        }
    }
}
