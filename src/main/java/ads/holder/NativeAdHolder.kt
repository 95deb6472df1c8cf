/*
 * Keeps one native ad. reset calls destroy on it before dropping the reference, then clears shown,
 * failed and retries.
 */
package ads.holder

import ads.AdPlace
import com.google.android.gms.ads.nativead.NativeAd

data class NativeAdHolder(
    private var adPlace: AdPlace,
    private var nativeAd: NativeAd? = null
) : AdHolder() {
    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    fun setNativeAd(genericNativeAd: NativeAd?) {
        this.nativeAd = genericNativeAd
    }

    override fun reset() {
        setShown(false)
        setFailed(false)
        // The ?. call skips destroy when no ad is held, so reset also works on an empty holder.
        nativeAd?.destroy()
        nativeAd = null
        setRetries(0)
    }

    override fun setAdPlace(adPlace: AdPlace) {
        this.adPlace = adPlace
    }

    override fun getAdPlace(): AdPlace {
        return adPlace
    }
}
