package remoteconfig

import com.example.config.data.model.SplashScreenConfigModel

/** The splash config as the splash reads it; a key missing from the config takes the default here. */
class SplashConfig(val model: SplashScreenConfigModel?) {

    fun splashDurationSeconds(): Long = model?.maxTimeToWaitAppOpenAd ?: 30L

    fun adTimeoutSeconds(): Long = model?.timeSkipAppOpenAdWhenNotAvailable ?: 5L

    fun minSplashSeconds(): Long = model?.minTimeWaitProgressBeforeShowAd ?: 5L

    fun isNetworkRequired(): Boolean = model?.isShowPopupNoInternet ?: false

    fun isStaticLogo(): Boolean = model?.isSplashTypeImageLogo ?: true
}
