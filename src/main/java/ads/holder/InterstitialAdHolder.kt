package ads.holder

import ads.AdPlace

data class InterstitialAdHolder(
    private var adPlace: AdPlace,
    private var interstitialAd: m5.a_2? = null
) : AdHolder() {
    fun getInterstitialAd(): m5.a_2? {
        return interstitialAd
    }

    fun setInterstitialAd(interstitialAd: m5.a_2?) {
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
