package com.example.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so keys missing from the remote JSON become null instead of failing the
 * parse.
 */
@JsonClass(generateAdapter = true)
data class InterstitialAdConfigModel(
    @Json(name = "is_enable_retry") val enabled: Boolean?,
    @Json(name = "percent") val percent: Int?,
    @Json(name = "time_interval") val intervalSeconds: Long?,
    @Json(name = "capping") val capping: Long?,
    @Json(name = "is_auto_load_after_dismiss") val autoLoad: Boolean?,
    @Json(name = "max_retry_count") val limit: Int?,
    @Json(name = "retry_interval_second_list") val items: List<Long>?,
)
