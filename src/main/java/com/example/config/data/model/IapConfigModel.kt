/*
 * Holds an in-app purchase configuration decoded by Moshi, where each @Json name is the key read
 * from the source JSON. Every field is nullable, so a missing key leaves that field null instead
 * of failing the decode, and readers must supply their own defaults.
 */
package com.example.config.data.model

import com.squareup.moshi.Json

class IapConfigModel(
    @Json(name = "is_show_upgrade_premium") val isShowUpgradePremium: Boolean?,
    @Json(name = "is_show_upgrade_premium_first_open_app") val isShowUpgradePremiumFirstOpenApp: Boolean?,
    @Json(name = "is_show_days_count_free_trial") val isShowDaysCountFreeTrial: Boolean?,
    @Json(name = "upgrade_premium_disable_by_country") val upgradePremiumDisableByCountry: List<String>?,
    @Json(name = "time_wait_to_show_close") val timeWaitToShowClose: Int?,
    @Json(name = "is_show_upgrade_premium_before_password_setting") val isShowUpgradePremiumBeforePasswordSetting: Boolean?,
    @Json(name = "text_download") val textDownload: String?,
    @Json(name = "number_rate") val numberRate: Double?,
    @Json(name = "is_show_discount_50") val isShowDiscount: Boolean?,
    @Json(name = "is_show_V2") val isShowV2: Boolean?,
    @Json(name = "duration_time_off_sale") val durationTimeOffSale: Int?,
)
