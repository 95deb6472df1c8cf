/*
 * Tracks the load, click and close callbacks of one banner AdView and keeps its BannerAdHolder in
 * step with each outcome. A successful load stores the ad held in adRef in the holder and emits it
 * through the manager. A failed load either schedules bannerRetryLoad on the manager's scope or
 * resets the holder. The remote banner retry policy is read again on every failure, and the
 * holder's retry count caps the attempts.
 */
package com.example.ads.admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import ads.holder.BannerAdHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ads.ActionType
import model.BannerEvent

internal class BannerListener(
    private val actionType: ActionType,
    private val holder: BannerAdHolder,
    private val manager: AdMobManager,
    private val activity: Activity,
    private val adRef: Ref.ObjectRef<AdView>,
    private val adView: AdView,
    private val event: BannerEvent
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        manager.notifyClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        holder.reset()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("AdmobManager", "Banner loaded failed $actionType ${adError.message}")
        holder.setShown(false)

        val cfg = manager.remoteConfigRepository.bannerRetryPolicy()
        val isEnabled = cfg.isEnabled
        val maxRetries = cfg.maxRetries
        val delays = cfg.delays()
        // A retry needs the remote policy and the holder both enabled and at least one delay,
        // because bannerRetryLoad indexes into the delay list.
        if (isEnabled && holder.isEnabled() && delays.isNotEmpty()) {
            val retries = holder.getRetries()
            // The count is raised inside bannerRetryLoad. With maxRetries 3, failures at counts 0,
            // 1 and 2 retry, and a failure at count 3 resets the holder.
            if (retries >= 0 && retries < maxRetries) {
                Log.i("AdmobManager", "Banner retry begin ${holder.getRetries()} $actionType")
                manager.scope.launch {
                    manager.bannerRetryLoad(holder, delays, activity, actionType)
                }
            } else {
                Log.i("AdmobManager", "Banner retry exceeded count$actionType")
                holder.reset()
            }
        } else {
            Log.i("AdmobManager", "Banner not retry $actionType")
            holder.reset()
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.i("AdmobManager", "Banner loaded $actionType")
        // A fresh ad is marked as not yet shown, since bannerRetryLoad reloads only while isShown
        // is false.
        holder.setShown(false)
        holder.setBannerAd(adRef.element)
        manager.emitBannerLoadedOf(adView, event)
    }
}
