package remoteconfig

import com.example.config.data.model.AdPlaceModel
import com.example.config.data.model.AppOpenAdConfigModel
import com.example.config.data.model.BannerAdConfigModel
import com.example.config.data.model.InterstitialAdConfigModel
import com.example.config.data.model.NativeAdConfigModel
import com.example.config.data.model.PreventAdClickConfigModel
import com.example.config.data.model.RequestConsentConfigModel
import com.example.config.data.model.RewardedAdConfigModel
import com.example.config.data.model.RewardedInterstitialAdConfigModel

/** Every ad config and ad place list of the remote config, read together for the ad layer. */
data class AdConfig(
    val appOpen: AppOpenAdConfigModel?,
    val banner: BannerAdConfigModel?,
    val interstitial: InterstitialAdConfigModel?,
    val native: NativeAdConfigModel?,
    val rewarded: RewardedAdConfigModel?,
    val rewardedInterstitial: RewardedInterstitialAdConfigModel?,
    val preventAdClick: PreventAdClickConfigModel?,
    val requestConsent: RequestConsentConfigModel?,
    val bannerAdPlaces: List<AdPlaceModel>,
    val interstitialAdPlaces: List<AdPlaceModel>,
    val nativeAdPlaces: List<AdPlaceModel>,
)
