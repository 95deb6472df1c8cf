package ads.event

import adconfig.AdType
import adconfig.BannerSize
import adconfig.NativeAdPlace
import adconfig.NativeTemplateSize
import ads.ActionType
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd

/** The state of one banner/native place, for the screen's BannerNativeContainerLayout. */
sealed class AdState(val actionType: ActionType) {
    val action: ActionType get() = actionType
    val placement: ActionType get() = actionType

    fun action(): ActionType = actionType

    /** The place is about to load: size the container (setAdSize). */
    class Sized(actionType: ActionType, val adType: AdType, val bannerSize: BannerSize, val templateSize: NativeTemplateSize) :
        AdState(actionType)

    /** A banner is loaded: put it in the container (setAdView). */
    class BannerLoaded(actionType: ActionType, val adView: AdView) : AdState(actionType)

    /** A native ad is loaded: draw it in its template (showNativeAd). */
    class NativeLoaded(actionType: ActionType, val nativeAd: NativeAd, val nativeAdPlace: NativeAdPlace) : AdState(actionType)

    /** No ad for the place (off, paid, failed or released): hide the container. */
    class Hidden(actionType: ActionType) : AdState(actionType)
}
