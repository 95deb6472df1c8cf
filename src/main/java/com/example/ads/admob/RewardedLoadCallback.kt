/*
 * Receives the load result of a rewarded ad for one holder. On success it stores the ad and
 * attaches the listener as its full-screen callback before announcing it as ready. If the holder
 * is flagged failed, it also hides the overlay, clears the flag and shows the ad immediately. On
 * failure it gives up when the holder is flagged failed or the device is offline. Otherwise it
 * launches a delayed retry on the manager's scope while the remote rewarded config allows retries
 * and the count is below the maximum.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.holder.RewardedAdHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.launch
import app.viewutil.hideLoading
import app.network.isNetworkAvailable

internal class RewardedLoadCallback(
    private val holder: RewardedAdHolder,
    private val manager: AdMobManager,
    private val activity: Activity,
    private val listener: RewardedListener
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(p0: RewardedAd) {
        super.onAdLoaded(p0)

        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "Rewarded loaded $actionType")

        holder.setShown(false)
        holder.setRewardedAd(p0)
        // Attached right after storing, so the listener receives the ad's full-screen events from
        // any later show.
        holder.getRewardedAd()?.fullScreenContentCallback = listener

        manager.emitFullScreenReadyOf(actionType)

        if (holder.isFailed()) {
            activity.hideLoading()
            holder.setFailed(false)
            manager.showRewardedOf(activity, holder)
        }
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)

        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "Rewarded load failed $actionType ${p0.message}")

        holder.setShown(false)

        // A flagged holder ends its pending show here with failed and then shown events, followed
        // by a reset.
        if (holder.isFailed()) {
            manager.emitFullScreenFailedOf(actionType)
            manager.emitFullScreenShownOf(actionType)
            holder.reset()
        } else {
            val isOnline = activity.isNetworkAvailable()
            if (!isOnline) {
                manager.emitFullScreenFailedOf(actionType)
                holder.reset()
                return
            }

            val config = manager.remoteConfigRepository.rewardedConfig

            val retryEnabled = config.retryEnabled
            val retryCount = config.maxRetries
            val retryDelay = config.retryDelays
            // Retrying requires retries enabled in config, an enabled holder and a non-empty delay
            // list, which the retry loader reads from.
            val canRetry = retryEnabled && holder.isEnabled() && retryDelay.isNotEmpty()

            // Example: with maxRetries 2, retry counts 0 and 1 start a retry, and at 2 the load is
            // reported failed and the holder is reset.
            if (canRetry && (holder.getRetries() in 0..<retryCount)) {
                Log.i("AdmobManager", "Rewarded retry begin ${holder.getRetries()} $actionType")
                manager.scope.launch {
                    RewardedRetryLoader(
                        holder = holder,
                        delays = retryDelay,
                        manager = manager,
                        activity = activity,
                        actionType = actionType
                    ).invoke()
                }
            } else {
                if (canRetry) {
                    Log.i("AdmobManager", "Rewarded retry exceeded count$actionType")
                } else {
                    Log.i("AdmobManager", "Rewarded not retry $actionType")
                }

                manager.emitFullScreenFailedOf(actionType)
                holder.reset()
            }
        }
    }
}
