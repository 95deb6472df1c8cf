/*
 * Holds app-open ad delay, interval and retry settings read from JSON; every property is nullable,
 * so a missing key leaves it null.
 */
package com.example.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppOpenAdConfigModel(
    @Json(name = "time_millis_delay_before_show") val timeMillisDelayBeforeShow: Long?,
    @Json(name = "time_interval") val timeInterval: Long?,
    @Json(name = "is_enable_retry") val isEnableRetry: Boolean?,
    @Json(name = "max_retry_count") val maxRetryCount: Int?,
    @Json(name = "retry_interval_second_list") val retryIntervalSecondList: List<Long>?,
)
