/*
 * Receives the load result of a rewarded interstitial ad for one holder. On success it stores the
 * ad and announces it as ready. If the holder is flagged failed, it clears the flag and shows the
 * ad at once. On failure it gives up when the holder is flagged failed or the device is offline.
 * Otherwise it schedules a delayed retry on the manager's scope while the remote config allows
 * retries and the retry count is under the maximum.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import ads.holder.RewardedInterstitialAdHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import kotlinx.coroutines.launch
import app.viewutil.hideLoading
import app.network.isNetworkAvailable

internal class RewardedInterstitialLoadCallback(
    private val holder: RewardedInterstitialAdHolder,
    private val activity: Activity,
    private val manager: AdMobManager
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(p0: RewardedInterstitialAd) {
        super.onAdLoaded(p0)
        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "RewardedInterstitial loaded $actionType")

        holder.setShown(false)
        holder.setRewardedInterstitialAd(p0)

        manager.emitFullScreenReadyOf(actionType)

        // The flag is cleared before showing, so this path runs once per flagged request.
        if (holder.isFailed()) {
            holder.setFailed(false)
            manager.showRewardedInterstitialOf(activity, holder)
        }
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)

        val actionType = holder.getAdPlace().actionType
        Log.i("AdmobManager", "RewardedInterstitial load failed $actionType ${p0.message}")

        holder.setShown(false)

        // For a flagged holder the pending show is abandoned: the overlay is hidden, failed and
        // then shown are emitted, and the holder is reset.
        if (holder.isFailed()) {
            activity.hideLoading()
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

            val config = manager.remoteConfigRepository.rewardedInterstitialConfig

            val retryEnabled = config.retryEnabled
            val retryCount = config.maxRetries
            val retryDelay = config.retryDelays

            // Retrying needs retries enabled in config, an enabled holder and at least one delay,
            // since the retry loader reads from the delay list.
            val canRetry = retryEnabled && holder.isEnabled() && retryDelay.isNotEmpty()
            // Example: with maxRetries 3, retry counts 0, 1 and 2 launch a retry, and at 3 the
            // load is reported failed.
            if (canRetry && (holder.getRetries() in 0..<retryCount)) {
                Log.i("AdmobManager", "RewardedInterstitial retry begin ${holder.getRetries()} $actionType")
                manager.scope.launch {
                    RewardedInterstitialRetryLoader(
                        holder = holder,
                        delays = retryDelay,
                        manager = manager,
                        activity = activity,
                        actionType = actionType
                    ).invoke()
                }
            } else {
                if (canRetry) {
                    Log.i("AdmobManager", "RewardedInterstitial retry exceeded count$actionType")
                } else {
                    Log.i("AdmobManager", "RewardedInterstitial not retry $actionType")
                }

                manager.emitFullScreenFailedOf(actionType)
                holder.reset()
            }
        }
    }
}
