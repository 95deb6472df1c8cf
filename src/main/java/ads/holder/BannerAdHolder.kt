/*
 * Keeps one banner view. reset detaches the view from its parent, destroys it, drops the
 * reference, and clears shown, failed and retries.
 */
package ads.holder

import ads.AdPlace
import android.view.ViewGroup
import com.google.android.gms.ads.AdView

data class BannerAdHolder(
    private var adPlace: AdPlace,
    private var bannerAd: AdView? = null
) : AdHolder() {
    fun getBannerAd(): AdView? {
        return bannerAd
    }

    fun setBannerAd(bannerAd: AdView?) {
        this.bannerAd = bannerAd
    }

    override fun reset() {
        setShown(false)
        setFailed(false)
        val p = bannerAd?.parent
        if (p != null) {
            (p as ViewGroup).endViewTransition(bannerAd)
            p.layoutTransition = null
            p.removeView(bannerAd)
        }
        bannerAd?.destroy()
        bannerAd = null
        setRetries(0)
    }

    override fun setAdPlace(adPlace: AdPlace) {
        this.adPlace = adPlace
    }

    override fun getAdPlace(): AdPlace {
        return adPlace
    }
}
