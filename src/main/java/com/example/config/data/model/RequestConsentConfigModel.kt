package com.example.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so keys missing from the remote JSON become null instead of failing the
 * parse.
 */
@JsonClass(generateAdapter = true)
data class RequestConsentConfigModel(
    @Json(name = "is_enable") val enabled: Boolean?,
    @Json(name = "is_force_request") val forceRequest: Boolean?,
    @Json(name = "country_list") val items: List<String>?,
)
