package com.example.ads.admob

import java.util.concurrent.atomic.AtomicBoolean

/** Switches of the AdMob layer shared by all ad places. */
object AdMobConfig {
    /** False while ads are paused (AdPauseTimer); no full-screen ad is shown then. */
    @JvmField
    val adsEnabled = AtomicBoolean(true)
}
