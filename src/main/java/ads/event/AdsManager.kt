package ads.event

import adconfig.AdType
import ads.ActionType
import ads.AdsState
import ads.FullScreenState
import ads.holder.AdPreferences
import ads.holder.BannerAdHolder
import ads.holder.InterstitialAdHolder
import ads.holder.NativeAdHolder
import ads.holder.RewardedAdHolder
import ads.holder.RewardedInterstitialAdHolder
import android.app.Activity
import com.example.ads.admob.AdMobConfig
import com.example.ads.admob.AdMobManager
import com.example.preference.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The ad facade of the screens. ANCHORED_* places give AdState (banner/native), ACTION_* places a
 * full-screen ad whose flow ends in AdEvent.NavigationEventAction; a place that is off in the remote
 * config, or a user who paid to remove ads, gets that event at once.
 */
@Singleton
class AdsManager @Inject constructor(
    private val adMobManager: AdMobManager,
    private val appPreferences: AppPreferences,
) {
    private val ready = MutableStateFlow(false)

    /** Banner/native states of every anchored place. */
    val adStates: SharedFlow<AdState> get() = adMobManager.adStates.asSharedFlow()
    val adState: SharedFlow<AdState> get() = adStates
    val adStateFlow: SharedFlow<AdState> get() = adStates
    val bannerState: SharedFlow<AdState> get() = adStates
    val bannerFlow: SharedFlow<AdState> get() = adStates
    fun adStates(): SharedFlow<AdState> = adStates
    @JvmName("adStatesFlow")
    fun getAdStates(): SharedFlow<AdState> = adStates
    fun adState(): SharedFlow<AdState> = adStates
    fun adStateFlow(): SharedFlow<AdState> = adStates

    /** Full-screen events of every action place, ending in NavigationEventAction. */
    val navigationEvents: SharedFlow<AdEvent> get() = adMobManager.adEvents.asSharedFlow()
    val events: SharedFlow<AdEvent> get() = navigationEvents
    val adEvents: SharedFlow<AdEvent> get() = navigationEvents
    val actionEvents: SharedFlow<AdEvent> get() = navigationEvents
    @JvmName("navigationEventsFlow")
    fun getNavigationEvents(): SharedFlow<AdEvent> = navigationEvents
    fun events(): SharedFlow<AdEvent> = navigationEvents
    fun adEvents(): SharedFlow<AdEvent> = navigationEvents

    /** Whether a full-screen ad is on screen. */
    val fullScreenState: StateFlow<FullScreenState> get() = adMobManager.fullScreenState.asStateFlow()
    fun adShowingState(): StateFlow<FullScreenState> = fullScreenState

    /** Load progress of the full-screen ads (Start, Complete, Failed). */
    fun loadState(): SharedFlow<AdsState> = adMobManager.loadStates.asSharedFlow()

    /** Show progress of the full-screen ads (Click, Close, Complete). */
    fun showState(): SharedFlow<AdsState> = adMobManager.showStates.asSharedFlow()

    /** True once the ad layer may run (readyToRun). */
    fun readyFlow(): StateFlow<Boolean> = ready.asStateFlow()
    val adsStateFlow: StateFlow<Boolean> get() = readyFlow()
    fun adsStateFlow(): StateFlow<Boolean> = readyFlow()

    @Suppress("UNUSED_PARAMETER")
    fun readyToRun(activity: Activity, isReady: Boolean) {
        ready.value = true
    }

    fun isAdsRemoved(): Boolean = appPreferences.isUserPaidToRemoveAds() || appPreferences.isPremium()

    /** Consent is not asked in this build: the ad stand-in serves no personalised ads. */
    fun isEuConsentRequired(): Boolean = false

    @Suppress("UNUSED_PARAMETER")
    fun requestConsent(activity: Activity, force: Boolean) {
        adMobManager.consentState.value = true
    }

    /** Loads the ad of a place (banner, native or full-screen) so that it is ready when shown. */
    @Suppress("UNUSED_PARAMETER")
    fun loadAd(activity: Activity, actionType: ActionType, isSplash: Boolean = false) {
        val place = adMobManager.placeOf(actionType)
        if (isAdsRemoved() || place == null || !place.isEnabled) {
            if (place?.format == AdType.Banner || place?.format == AdType.Native || actionType.name.startsWith("ANCHORED")) {
                adMobManager.adStates.tryEmit(AdState.Hidden(actionType))
            } else {
                adMobManager.emitFullScreenFailedOf(actionType)
            }
            return
        }
        when (val holder = adMobManager.holderOf(place)) {
            is BannerAdHolder, is NativeAdHolder -> adMobManager.showAnchored(activity, holder)
            is InterstitialAdHolder -> adMobManager.loadInterstitialOf(activity, holder)
            is RewardedAdHolder -> adMobManager.loadRewardedOf(activity, holder)
            is RewardedInterstitialAdHolder -> adMobManager.loadRewardedInterstitialOf(activity, holder)
            else -> Unit
        }
    }

    fun preloadAd(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun load(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun loadAds(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun loadBanner(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun loadAnchored(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun loadAnchoredAd(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun anchor(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun loadInterstitial(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun loadActionAd(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun preloadAction(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun preloadActionAd(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun loadAdForAction(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun loadFullScreen(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)

    /**
     * Shows the ad of a place. An anchored place gives its banner/native state; an action place
     * shows its full-screen ad and ends in NavigationEventAction, at once when there is none to show.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showAd(activity: Activity, actionType: ActionType, isFirst: Boolean = false) {
        val place = adMobManager.placeOf(actionType)
        if (isAdsRemoved() || place == null || !place.isEnabled) {
            if (place?.format == AdType.Banner || place?.format == AdType.Native || actionType.name.startsWith("ANCHORED")) {
                adMobManager.adStates.tryEmit(AdState.Hidden(actionType))
            } else {
                adMobManager.emitFullScreenShownOf(actionType)
            }
            return
        }
        val holder = adMobManager.holderOf(place)
        if (holder is BannerAdHolder || holder is NativeAdHolder) {
            adMobManager.showAnchored(activity, holder)
            return
        }
        // Paused ads, or an interstitial within the interval since the last one, show nothing.
        if (!AdMobConfig.adsEnabled.get() || (holder is InterstitialAdHolder && !place.isIgnoreInterval &&
                !AdPreferences.isInterstitialIntervalPassed())) {
            adMobManager.emitFullScreenShownOf(actionType)
            return
        }
        when (holder) {
            is InterstitialAdHolder -> adMobManager.showInterstitialOf(activity, holder)
            is RewardedAdHolder -> adMobManager.showRewardedOf(activity, holder)
            is RewardedInterstitialAdHolder -> adMobManager.showRewardedInterstitialOf(activity, holder)
            else -> adMobManager.emitFullScreenShownOf(actionType)
        }
    }

    fun show(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun showBanner(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun showInterstitial(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun showInterstitialAd(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun showAction(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun showActionAd(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun showAdAction(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun showCloseAdAction(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun showAdForAction(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun showFullScreen(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun triggerAction(activity: Activity, actionType: ActionType) = loadAd(activity, actionType)
    fun triggerActionNow(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun handleAction(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun performAction(activity: Activity, actionType: ActionType) = showAd(activity, actionType)
    fun navigateWithAd(activity: Activity, actionType: ActionType) = showAd(activity, actionType)

    /** Drops the ad of a place and hides its container. */
    fun destroyAd(actionType: ActionType) = adMobManager.release(actionType)
    fun release(actionType: ActionType) = destroyAd(actionType)
    fun releaseAd(actionType: ActionType) = destroyAd(actionType)
    fun releaseAds(actionType: ActionType) = destroyAd(actionType)
    fun releaseBanner(actionType: ActionType) = destroyAd(actionType)
    fun removeAnchor(actionType: ActionType) = destroyAd(actionType)
    fun removeAnchored(actionType: ActionType) = destroyAd(actionType)
    fun destroyAnchored(actionType: ActionType) = destroyAd(actionType)
    fun destroyBanner(actionType: ActionType) = destroyAd(actionType)
    fun hide(actionType: ActionType) = destroyAd(actionType)
    fun hideBanner(actionType: ActionType) = destroyAd(actionType)
    fun onScreenDestroyed(actionType: ActionType) = destroyAd(actionType)
}
