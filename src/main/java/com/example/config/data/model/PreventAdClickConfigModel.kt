package com.example.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so keys missing from the remote JSON become null instead of failing the
 * parse.
 */
@JsonClass(generateAdapter = true)
data class PreventAdClickConfigModel(
    @Json(name = "max_clicks") val maxClicks: Int?,
    @Json(name = "window_seconds") val windowSeconds: Long?,
    @Json(name = "block_seconds") val blockSeconds: Long?,
)
