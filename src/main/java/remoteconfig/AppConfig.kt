package remoteconfig

import com.example.config.data.model.AppConfigModel

/** The app config as the screens read it; a key missing from the config takes the default here. */
class AppConfig(val model: AppConfigModel?, private val isFetched: Boolean) {

    fun isFetched(): Boolean = isFetched

    fun isNewIntroEnabled(): Boolean = model?.isShowIntroduction ?: false

    fun isUninstallAdEnabled(): Boolean = model?.isEnableOpenAppAdsFromUninstallShortcut ?: true

    fun bannerPosition(): String = model?.adsInFileAddPlace ?: "bottom"

    fun startupSetting(): Boolean = model?.isShowNavigationBarFirstScreen ?: false

    val isNewIntro: Boolean get() = isNewIntroEnabled()

    val isSkipButtonShown: Boolean get() = model?.isShowSkipButtonInIntro ?: true

    // The start screens' looks; the config has no key for them, so the defaults hold.
    val isSelectV2Enabled: Boolean get() = false

    val isLightStatusBar: Boolean get() = true

    fun isLightStatusBarEnabled(): Boolean = isLightStatusBar

    val isTransparentStatusBar: Boolean get() = false

    /** The mail API key, as remote config gives it. */
    val token: String get() = model?.sendgridToken ?: ""

    /** How long a sent recovery mail stays valid; no config key sets it. */
    val expiryHours: Int get() = 24

    // The home screen's ad links and menu entries.
    val isAppLockAdsEnabled: Boolean get() = model?.isShowAppLockAds ?: false

    fun getAppLockAdsUrl(): String = model?.appLockLinkStore ?: ""

    fun getAppAdsUrl(): String = model?.recoveryLinkStore ?: ""

    val isMenuAdsEnabled: Boolean get() = model?.isShowRecoveryAdsInHamburgerMenu ?: false

    fun getAdsDelaySeconds(): Int = model?.timeShowLockScreenByAdsClicked ?: 0

    val isAppOpenAdEnabled: Boolean get() = model?.isShowAdsResumeAfterAcceptStoragePermission ?: false

    fun hasAdsTimeout(): Boolean = model?.isEnablePremium ?: false

    /** The time from which the drawer offers remove ads; no config key sets it, so from the start. */
    fun getAdsTimeMillis(): Long = 0L
}
