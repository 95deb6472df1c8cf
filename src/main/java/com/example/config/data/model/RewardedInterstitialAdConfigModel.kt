package com.example.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so keys missing from the remote JSON become null instead of failing the
 * parse.
 */
@JsonClass(generateAdapter = true)
data class RewardedInterstitialAdConfigModel(
    @Json(name = "is_enable_retry") val enabled: Boolean?,
    @Json(name = "is_auto_load_after_dismiss") val autoLoad: Boolean?,
    @Json(name = "max_retry_count") val limit: Int?,
    @Json(name = "retry_interval_second_list") val items: List<Long>?,
)
