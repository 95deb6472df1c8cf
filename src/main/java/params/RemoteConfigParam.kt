package params

/** The remote config keys; each value is a JSON string (see res/xml/remote_config_defaults.xml). */
enum class RemoteConfigParam(val key: String) {
    StringList("string_list"),
    AppConfig("app_config"),
    AppOpenAdConfig("app_open_ad_config"),
    BannerAdPlaces("banner_ad_places"),
    BannerAdConfig("banner_ad_config"),
    InterstitialAdPlaces("interstitial_ad_places"),
    InterstitialAdConfig("interstitial_ad_config"),
    NativeAdConfig("native_ad_config"),
    NativeAdPlaces("native_ad_places"),
    PreventAdClickConfig("prevent_ad_click_config"),
    RequestConsentConfig("request_consent_config"),
    RewardedAdConfig("rewarded_ad_config"),
    RewardedInterstitialAdConfig("rewarded_interstitial_ad_config"),
    SplashScreenConfig("splash_screen_config"),
}
