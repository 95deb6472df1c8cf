/*
 * Handles click and load-failure callbacks for a native request built by nativeLoad; successful
 * loads are handled there. A failure clears the shown flag and then consults the remote native
 * retry policy. Only when the policy and the holder are both enabled, the delays are present and
 * the count is below maxRetries does it launch nativeRetryLoad on the manager's scope; otherwise
 * it resets the holder.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.holder.NativeAdHolder
import kotlinx.coroutines.launch
import ads.ActionType

internal class NativeListener(
    private val actionType: ActionType,
    private val holder: NativeAdHolder,
    private val manager: AdMobManager,
    private val activity: Activity
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        manager.notifyClicked()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("AdmobManager", "Native load failed $actionType ${adError.message}")
        holder.setShown(false)

        val cfg = manager.remoteConfigRepository.nativeRetryPolicy()
        val isEnabled = cfg.isEnabled
        val maxRetries = cfg.maxRetries
        val delays = cfg.delays()
        if (isEnabled && holder.isEnabled() && delays.isNotEmpty()) {
            val retries = holder.getRetries()
            // A negative count also falls through to reset. nativeRetryLoad raises the count
            // before it waits.
            if (retries >= 0 && retries < maxRetries) {
                Log.i("AdmobManager", "Native retry begin ${holder.getRetries()} $actionType")
                manager.scope.launch {
                    manager.nativeRetryLoad(holder, delays, activity, actionType)
                }
            } else {
                Log.i("AdmobManager", "Native retry exceeded count$actionType")
                holder.reset()
            }
        } else {
            Log.i("AdmobManager", "Native not retry $actionType")
            holder.reset()
        }
    }
}
