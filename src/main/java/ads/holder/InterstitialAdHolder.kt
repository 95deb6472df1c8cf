/*
 * Keeps one interstitial ad. reset drops the reference and returns shown, failed, retries and
 * enabled to their starting values, so a slot that was disabled becomes enabled again.
 */
package ads.holder

import ads.AdPlace
import com.google.android.gms.ads.interstitial.InterstitialAd

data class InterstitialAdHolder(
    private var adPlace: AdPlace,
    private var interstitialAd: InterstitialAd? = null
) : AdHolder() {
    fun getInterstitialAd(): InterstitialAd? {
        return interstitialAd
    }

    fun setInterstitialAd(interstitialAd: InterstitialAd?) {
        this.interstitialAd = interstitialAd
    }

    override fun reset() {
        setShown(false)
        setFailed(false)
        interstitialAd = null
        setRetries(0)
        setEnabled(true)
    }

    override fun setAdPlace(adPlace: AdPlace) {
        this.adPlace = adPlace
    }

    override fun getAdPlace(): AdPlace {
        return adPlace
    }
}
