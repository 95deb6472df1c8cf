package ads.holder

import remoteconfig.AdConfig

/** The ad layer's run-time settings: the latest ad config and the interstitial interval. */
object AdPreferences {
    @Volatile
    var adConfig: AdConfig? = null
        private set
    private var pendingFrequency: Long? = null
    private var nextInterstitialAt = 0L

    fun setAdConfig(config: AdConfig) {
        adConfig = config
    }

    fun beginEdit() {
        pendingFrequency = null
    }

    /** The interval in seconds before the next interstitial, counted from now. */
    fun setFrequency(seconds: Long) {
        pendingFrequency = seconds
    }

    fun endEdit() {
        pendingFrequency?.let { nextInterstitialAt = System.currentTimeMillis() + it * 1000L }
        pendingFrequency = null
    }

    fun isInterstitialIntervalPassed(): Boolean = System.currentTimeMillis() >= nextInterstitialAt
}
