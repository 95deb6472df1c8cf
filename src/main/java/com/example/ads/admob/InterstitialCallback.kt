/*
 * Reacts to full-screen events of a shown interstitial ad for one holder, keeping the holder, the
 * activity's loading overlay and the manager's events in step. Showing marks the holder loading
 * and shows the overlay. Dismissal or a failure to show hides the overlay, resets the holder and,
 * when the ad place is auto-reload, starts a new load through the manager. Both closing paths end
 * with a shown event after their loaded or failed event.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.holder.InterstitialAdHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.viewutil.hideLoading
import app.viewutil.showLoading
import ads.holder.AdPreferences

internal class InterstitialCallback(
    private val holder: InterstitialAdHolder,
    private val activity: Activity,
    private val manager: AdMobManager
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        manager.emitAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // Captured before the reset below so that the closing emits use this display's action
        // type.
        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "Interstitial dismissed $actionType")

        holder.setLoading(false)
        AdPreferences.beginEdit()
        // The stored frequency is refreshed from the remote interstitial config inside a begin/end
        // edit pair.
        AdPreferences.setFrequency(manager.remoteConfigRepository.interstitialConfig.frequency)
        AdPreferences.endEdit()

        activity.hideLoading()
        holder.reset()

        if (holder.getAdPlace().isAutoReload) {
            manager.loadInterstitialOf(activity, holder)
        }

        // Interstitials pass a fixed true flag and a zero amount in the loaded event.
        manager.emitFullScreenLoadedOf(actionType, true, 0)
        manager.emitFullScreenShownOf(actionType)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "Interstitial failed to show $actionType")

        activity.hideLoading()
        holder.reset()

        if (holder.getAdPlace().isAutoReload) {
            manager.loadInterstitialOf(activity, holder)
        }

        manager.emitFullScreenFailedOf(actionType)
        manager.emitFullScreenShownOf(actionType)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "Interstitial showed $actionType")

        holder.setLoading(true)
        activity.showLoading()

        manager.emitFullScreenShowedOf(actionType)
    }
}
