/*
 * Holds one ad placement's settings as read from JSON, with each property mapped to a snake_case
 * key. Every field is nullable, so a missing key gives null rather than a parse error.
 */
package com.example.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi uses AdPlaceModelJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class AdPlaceModel(
    @Json(name = "place_name") val adPlace: String?,
    @Json(name = "ad_id") val adId: String?,
    @Json(name = "ad_type") val adType: String?,
    @Json(name = "is_enable") val isEnable: Boolean?,
    @Json(name = "is_auto_load_after_dismiss") val isAutoLoadAfterDismiss: Boolean?,
    @Json(name ="is_ignore_interval")val isIgnoreInterval: Boolean?,
    @Json(name = "banner_size") val bannerSize: String?,
    @Json(name = "is_collapsible") val isCollapsible:Boolean?,
    @Json(name = "native_template_size") val nativeTemplateSize:String?,
    @Json(name = "background_cta") val backgroundCta: String?,
    @Json(name ="border_color") val borderColor:String?,
    @Json(name ="limit_show") val limitShow: Int?
)
