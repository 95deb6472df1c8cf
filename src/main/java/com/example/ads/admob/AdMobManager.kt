package com.example.ads.admob

import adconfig.AdType
import ads.ActionType
import ads.AdPlace
import ads.AdsState
import ads.FullScreenState
import ads.event.AdEvent
import ads.event.AdState
import ads.event.AdStatus
import ads.holder.AdHolder
import ads.holder.BannerAdHolder
import ads.holder.InterstitialAdHolder
import ads.holder.NativeAdHolder
import ads.holder.RewardedAdHolder
import ads.holder.RewardedInterstitialAdHolder
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import model.BannerEvent
import model.NativeEvent
import remoteconfig.RemoteConfigRepository
import utils.AdActivityHelper

/** The AdMob layer: the ad places of the remote config, their loaded ads and the events they give. */
@Singleton
class AdMobManager @Inject constructor(val remoteConfigRepository: RemoteConfigRepository) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val adStates = MutableSharedFlow<AdState>(extraBufferCapacity = 64)
    val adEvents = MutableSharedFlow<AdEvent>(extraBufferCapacity = 64)
    val loadStates = MutableSharedFlow<AdsState>(extraBufferCapacity = 16)
    val showStates = MutableSharedFlow<AdsState>(extraBufferCapacity = 16)
    val fullScreenState = MutableStateFlow<FullScreenState>(FullScreenState.Closed)
    val initEvents = MutableSharedFlow<AdStatus>(extraBufferCapacity = 16)
    val consentState = MutableStateFlow(true)
    val clicks = MutableSharedFlow<ActionType?>(extraBufferCapacity = 16)

    private val holders = HashMap<ActionType, AdHolder>()

    /** The place of an action as the remote config gives it, or null when the config has none. */
    fun placeOf(actionType: ActionType): AdPlace? {
        val config = remoteConfigRepository.adConfig()
        return config.interstitialAdPlaces.firstNotNullOfOrNull { AdPlace.from(it, AdType.Interstitial)?.takeIf { p -> p.actionType == actionType } }
            ?: config.bannerAdPlaces.firstNotNullOfOrNull { AdPlace.from(it, AdType.Banner)?.takeIf { p -> p.actionType == actionType } }
            ?: config.nativeAdPlaces.firstNotNullOfOrNull { AdPlace.from(it, AdType.Native)?.takeIf { p -> p.actionType == actionType } }
    }

    /** The holder of a place, made anew when the config changed the place. */
    fun holderOf(place: AdPlace): AdHolder {
        val old = holders[place.actionType]
        if (old != null && old.getAdPlace() == place) return old
        val holder = when (place.format) {
            AdType.Banner -> BannerAdHolder(place)
            AdType.Native -> NativeAdHolder(place)
            AdType.Rewarded -> RewardedAdHolder(place)
            AdType.RewardedInterstitial -> RewardedInterstitialAdHolder(place)
            else -> InterstitialAdHolder(place)
        }
        holders[place.actionType] = holder
        return holder
    }

    fun holderOf(actionType: ActionType): AdHolder? = holders[actionType]

    fun release(actionType: ActionType) {
        holders.remove(actionType)?.reset()
        adStates.tryEmit(AdState.Hidden(actionType))
    }

    fun notifyClicked() {
        clicks.tryEmit(null)
        showStates.tryEmit(AdsState.Click)
    }

    fun emitAdClicked() = notifyClicked()

    // Banners
    fun hasLoadedBanner(place: AdPlace): Boolean = when (val holder = holders[place.actionType]) {
        is BannerAdHolder -> holder.getBannerAd() != null
        is NativeAdHolder -> holder.getNativeAd() != null
        else -> false
    }

    fun loadBannerOf(activity: Activity, holder: BannerAdHolder) {
        val place = holder.getAdPlace()
        adStates.tryEmit(AdState.Sized(place.actionType, place.format, place.bannerSize, place.nativeAdPlace.templateSize))
        val adView = AdView(activity)
        adView.setAdUnitId(place.adUnitId)
        adView.setAdSize(AdSize.BANNER)
        val ref = Ref.ObjectRef<AdView>()
        ref.element = adView
        adView.setAdListener(BannerListener(place.actionType, holder, this, activity, ref, adView, BannerEvent(place.actionType)))
        adView.loadAd(AdRequest.Builder().build())
    }

    fun emitBannerLoadedOf(adView: AdView, event: BannerEvent) {
        adStates.tryEmit(AdState.BannerLoaded(event.actionType, adView))
    }

    // Native ads
    fun loadNativeOf(activity: Activity, holder: NativeAdHolder) {
        val place = holder.getAdPlace()
        adStates.tryEmit(AdState.Sized(place.actionType, place.format, place.bannerSize, place.nativeAdPlace.templateSize))
        nativeLoad(activity, holder, NativeEvent(place.actionType, place.nativeAdPlace), place.actionType)
            .loadAd(AdRequest.Builder().build())
    }

    fun emitNativeAdOf(ad: NativeAd, event: NativeEvent) {
        adStates.tryEmit(AdState.NativeLoaded(event.actionType, ad, event.nativeAdPlace))
    }

    /** Shows the banner or native ad of an anchored place that is loaded already, else loads it. */
    fun showAnchored(activity: Activity, holder: AdHolder) {
        val actionType = holder.getAdPlace().actionType
        when (holder) {
            is BannerAdHolder -> holder.getBannerAd()?.let { adStates.tryEmit(AdState.BannerLoaded(actionType, it)) }
                ?: loadBannerOf(activity, holder)
            is NativeAdHolder -> holder.getNativeAd()?.let { adStates.tryEmit(AdState.NativeLoaded(actionType, it, holder.getAdPlace().nativeAdPlace)) }
                ?: loadNativeOf(activity, holder)
            else -> Unit
        }
    }

    // Full-screen ads
    fun hasLoadedFullScreen(place: AdPlace): Boolean = when (val holder = holders[place.actionType]) {
        is InterstitialAdHolder -> holder.getInterstitialAd() != null
        is RewardedAdHolder -> holder.getRewardedAd() != null
        is RewardedInterstitialAdHolder -> holder.getRewardedInterstitialAd() != null
        else -> false
    }

    /** Starts a load unless the ad is loaded already. */
    private fun startLoad(holder: AdHolder, load: () -> Unit) {
        if (hasLoadedFullScreen(holder.getAdPlace())) return
        Log.i("AdmobManager", "Load ${holder.getAdPlace().format} ${holder.getAdPlace().actionType}")
        load()
    }

    fun loadInterstitialOf(activity: Activity, holder: InterstitialAdHolder) = startLoad(holder) {
        InterstitialAd.load(activity, holder.getAdPlace().adUnitId, AdRequest.Builder().build(), InterstitialListener(holder, activity, this))
    }

    fun showInterstitialOf(activity: Activity, holder: InterstitialAdHolder) {
        val ad = holder.getInterstitialAd()
        if (ad == null) {
            waitForLoad(activity, holder) { loadInterstitialOf(activity, holder) }
            return
        }
        holder.setShown(true)
        ad.fullScreenContentCallback = InterstitialCallback(holder, activity, this)
        ad.show(activity)
    }

    fun loadRewardedOf(activity: Activity, holder: RewardedAdHolder) = startLoad(holder) {
        RewardedAd.load(activity, holder.getAdPlace().adUnitId, AdRequest.Builder().build(),
            RewardedLoadCallback(holder, this, activity, RewardedListener(holder, activity, this)))
    }

    fun showRewardedOf(activity: Activity, holder: RewardedAdHolder) {
        val ad = holder.getRewardedAd()
        if (ad == null) {
            waitForLoad(activity, holder) { loadRewardedOf(activity, holder) }
            return
        }
        holder.setShown(true)
        ad.show(activity) { reward ->
            holder.setEarnedReward(true)
            holder.setAmount(reward.amount)
        }
    }

    fun loadRewardedInterstitialOf(activity: Activity, holder: RewardedInterstitialAdHolder) = startLoad(holder) {
        RewardedInterstitialAd.load(activity, holder.getAdPlace().adUnitId, AdRequest.Builder().build(),
            RewardedInterstitialLoadCallback(holder, activity, this))
    }

    fun showRewardedInterstitialOf(activity: Activity, holder: RewardedInterstitialAdHolder) {
        val ad = holder.getRewardedInterstitialAd()
        if (ad == null) {
            waitForLoad(activity, holder) { loadRewardedInterstitialOf(activity, holder) }
            return
        }
        holder.setShown(true)
        ad.fullScreenContentCallback = RewardedInterstitialCallback(holder, activity, this)
        ad.show(activity) { reward ->
            holder.setEarnedReward(true)
            holder.setAmount(reward.amount)
        }
    }

    /** No ad yet: the load callback shows it once loaded (failed marks the waiting show). */
    private fun waitForLoad(activity: Activity, holder: AdHolder, load: () -> Unit) {
        holder.setFailed(true)
        AdActivityHelper.setLoadingVisible(activity)
        load()
    }

    fun emitFullScreenReadyOf(actionType: ActionType) {
        adEvents.tryEmit(AdEvent.Loaded(actionType))
        loadStates.tryEmit(AdsState.Complete(actionType))
    }

    fun emitFullScreenFailedOf(actionType: ActionType) {
        adEvents.tryEmit(AdEvent.LoadFailed(actionType))
        loadStates.tryEmit(AdsState.Failed)
    }

    fun emitFullScreenShowedOf(actionType: ActionType) {
        fullScreenState.value = FullScreenState.Showing
        adEvents.tryEmit(AdEvent.Showing(actionType))
    }

    fun emitFullScreenStartedOf(actionType: ActionType) = emitFullScreenShowedOf(actionType)

    /** The ad was dismissed (with the reward, if any). */
    @Suppress("UNUSED_PARAMETER")
    fun emitFullScreenLoadedOf(actionType: ActionType, earnedReward: Boolean, amount: Int) {
        fullScreenState.value = FullScreenState.Closed
        adEvents.tryEmit(AdEvent.Dismissed(actionType))
        showStates.tryEmit(AdsState.Close)
    }

    /** The ad flow of the place is over: the screen may move on. */
    fun emitFullScreenShownOf(actionType: ActionType) {
        fullScreenState.value = FullScreenState.Closed
        adEvents.tryEmit(AdEvent.NavigationEventAction(actionType))
        showStates.tryEmit(AdsState.Complete(actionType))
    }

    companion object {
        /** Off while an ad's own screen takes the app to the background; the lock skips that one return. */
        @JvmStatic var enabled = true
    }
}
