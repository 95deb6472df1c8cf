package remoteconfig

import ads.AdFormat

// The splash's open ad as the config's "ad_type" / "ad_type_first" name it ("app_open",
// "interstitial"); "none" turns it off. A missing key means an app-open ad.
fun SplashConfig.isOpenAdEnabled(): Boolean = !"none".equals(model?.adType, ignoreCase = true)

fun SplashConfig.openAdFormat(): AdFormat = adFormatOf(model?.adType)

fun SplashConfig.firstOpenAdFormat(): AdFormat = adFormatOf(model?.adTypeFirst ?: model?.adType)

private fun adFormatOf(name: String?): AdFormat =
    if (name == null) adconfig.AdType.AppOpen else adconfig.AdType.fromValue(name)
