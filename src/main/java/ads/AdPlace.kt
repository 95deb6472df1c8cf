package ads

import adconfig.AdType
import adconfig.BannerSize
import adconfig.NativeAdPlace
import adconfig.NativeTemplateSize
import com.example.config.data.model.AdPlaceModel

/** One ad place of the remote config: where, which unit, which format, and whether it is on. */
data class AdPlace(
    val actionType: ActionType,
    val adUnitId: String,
    val format: AdType,
    val isEnabled: Boolean,
    val isAutoReload: Boolean,
    val isIgnoreInterval: Boolean,
    val bannerSize: BannerSize,
    val isCollapsible: Boolean,
    val nativeAdPlace: NativeAdPlace,
) {
    fun actionType(): ActionType = actionType

    fun adUnitId(): String = adUnitId

    companion object {
        /** The place of a config entry, or null when its name is no place of this app. */
        fun from(model: AdPlaceModel, defaultFormat: AdType): AdPlace? {
            val actionType = ActionType.fromValue(model.adPlace) ?: return null
            return AdPlace(
                actionType = actionType,
                adUnitId = model.adId.orEmpty(),
                format = model.adType?.let { AdType.fromValue(it) } ?: defaultFormat,
                isEnabled = model.isEnable ?: false,
                isAutoReload = model.isAutoLoadAfterDismiss ?: false,
                isIgnoreInterval = model.isIgnoreInterval ?: false,
                bannerSize = BannerSize.fromValue(model.bannerSize),
                isCollapsible = model.isCollapsible ?: false,
                nativeAdPlace = NativeAdPlace(model.backgroundCta, model.borderColor, NativeTemplateSize.fromValue(model.nativeTemplateSize)),
            )
        }
    }
}
