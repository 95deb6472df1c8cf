/*
 * Keeps one app-open ad and its load timestamp. isAvailable accepts the ad only while it is
 * non-null and less than four hours old. reset drops the ad and clears shown, failed and retries.
 */
package ads.holder

import ads.AdPlace
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

data class AppOpenAdHolder(
    private var adPlace: AdPlace,
    private var appOpenAd: AppOpenAd? = null,
    private var loadTime: Long = 0
) : AdHolder() {
    fun getAppOpenAd(): AppOpenAd? {
        return appOpenAd
    }

    fun setAppOpenAd(appOpenAd: AppOpenAd?) {
        this.appOpenAd = appOpenAd
    }

    fun isAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val now = Date().time
        // Works in epoch milliseconds: 4 × 3_600_000 = 14_400_000, so a load 3 hours ago passes
        // and one 5 hours ago fails. If loadTime stays at 0, a held ad counts as expired.
        return now - loadTime < numHours * 3_600_000
    }

    fun setLoadTime(loadTime: Long) {
        this.loadTime = loadTime
    }

    override fun reset() {
        setShown(false)
        setFailed(false)
        appOpenAd = null
        setRetries(0)
    }

    override fun setAdPlace(adPlace: AdPlace) {
        this.adPlace = adPlace
    }

    override fun getAdPlace(): AdPlace {
        return this.adPlace
    }
}
