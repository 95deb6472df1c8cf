package com.example.ads.admob

import adconfig.AdType
import ads.ActionType
import ads.AdsState
import ads.holder.AppOpenAdHolder
import android.app.Activity
import com.example.config.data.model.AppOpenAdConfigModel
import com.example.preference.AppPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The app-open ad of the splash and of a return to the app. */
@Singleton
class AppOpenAdManager @Inject constructor(
    private val adMobManager: AdMobManager,
    private val appPreferences: AppPreferences,
) {
    private var holder: AppOpenAdHolder? = null
    private var isSplashActive = false
    private var isShowing = false

    /** Start when a load begins, Complete once loaded, Failed when there is no ad to show. */
    fun adState(): SharedFlow<AdsState> = adMobManager.loadStates.asSharedFlow()

    fun setSplashActive(active: Boolean) {
        isSplashActive = active
    }

    fun prepareForSplash() {
        isSplashActive = true
    }

    fun loadAd(activity: Activity, actionType: ActionType) {
        val place = adMobManager.placeOf(actionType)
        if (appPreferences.isUserPaidToRemoveAds() || appPreferences.isPremium() || place == null || !place.isEnabled) {
            adMobManager.loadStates.tryEmit(AdsState.Failed)
            return
        }
        val current = holder
        if (current != null && current.getAdPlace() == place && current.isAvailable()) {
            adMobManager.loadStates.tryEmit(AdsState.Complete(actionType))
            return
        }
        val newHolder = AppOpenAdHolder(place.copy(format = AdType.AppOpen))
        holder = newHolder
        adMobManager.loadStates.tryEmit(AdsState.Start)
        AppOpenAd.load(activity, place.adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                newHolder.setAppOpenAd(ad)
                newHolder.setLoadTime(System.currentTimeMillis())
                adMobManager.emitFullScreenReadyOf(actionType)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                newHolder.reset()
                adMobManager.emitFullScreenFailedOf(actionType)
            }
        })
    }

    /** Shows the loaded ad; without one the flow ends at once with Complete(CONTINUE). */
    fun showAd(activity: Activity, actionType: ActionType) {
        val current = holder
        val ad = current?.getAppOpenAd()
        if (ad == null || !current.isAvailable() || isShowing) {
            adMobManager.showStates.tryEmit(AdsState.Complete(ActionType.CONTINUE))
            adMobManager.emitFullScreenShownOf(actionType)
            return
        }
        isShowing = true
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                adShown = true
                adMobManager.emitFullScreenShowedOf(actionType)
            }

            override fun onAdClicked() {
                adMobManager.notifyClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                end()
                adMobManager.emitFullScreenLoadedOf(actionType, false, 0)
                adMobManager.emitFullScreenShownOf(actionType)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                end()
                adMobManager.showStates.tryEmit(AdsState.Complete(ActionType.CONTINUE))
                adMobManager.emitFullScreenShownOf(actionType)
            }

            private fun end() {
                isShowing = false
                current.reset()
                holder = null
            }
        }
        ad.show(activity)
    }

    /** The ad on a return to the app: skipped once after setAdEnabled(false), and during the splash. */
    fun showAppOpenAd(activity: Activity, actionType: ActionType) {
        if (!adEnabled) {
            adEnabled = true
            return
        }
        if (isSplashActive || !showOnStart) return
        if (holder?.getAppOpenAd() != null) showAd(activity, actionType) else loadAd(activity, actionType)
    }

    companion object {
        private var adEnabled = true
        private var showOnStart = true
        private var adShown = false
        private var intervalSeconds = 0L

        /** False skips the next app-open ad (the app returns from a screen of its own asking). */
        @JvmStatic
        fun setAdEnabled(enabled: Boolean) {
            adEnabled = enabled
        }

        @JvmStatic
        fun setShowOnStart(show: Boolean) {
            showOnStart = show
        }

        @JvmStatic
        fun setAdShown(shown: Boolean) {
            adShown = shown
        }

        @JvmStatic
        fun setConfig(config: AppOpenAdConfigModel?) {
            intervalSeconds = config?.timeInterval ?: 0L
        }
    }
}
