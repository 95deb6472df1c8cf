/*
 * Holds the app's remote settings read from a JSON object, mapping each snake_case key onto a
 * camelCase property through its @Json name. Every property is nullable and has no default, so a
 * key missing from the payload, or sent as JSON null, becomes null, and callers must supply their
 * own fallback. Parsing and writing go through AppConfigModelJsonAdapter, which lists the same
 * keys in the same order.
 */
package com.example.config.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigModel(
    @Json(name = "password_wrong_count") val passwordWrongCount: Int?,
    @Json(name = "password_wrong_count_when_not_add_email_recovery")
    val passwordWrongCountWhenNotAddEmailRecovery: Int?,
    @Json(name = "time_send_mail_forgot_password") val timeSendMailForgotPassword: Int?,
    @Json(name = "is_enable_premium") val isEnablePremium: Boolean?,
    @Json(name = "min_version_code_enable_premium") val minVersionCodeEnablePremium: Long?,
    @Json(name = "is_show_introduction") val isShowIntroduction: Boolean?,
    @Json(name = "is_type_list_file_add_category") val isTypeListFileAddCategory: Boolean?,
    @Json(name = "is_enable_app_shortcut_uninstall")
    val isEnableAppShortcutUninstall: Boolean?,
    @Json(name = "is_enable_open_app_ads_from_uninstall_shortcut")
    val isEnableOpenAppAdsFromUninstallShortcut: Boolean?,
    @Json(name = "is_show_applock_ads") val isShowAppLockAds: Boolean?,
    @Json(name = "logo_link_app_lock_ads") val logoLinkAppLockAds: String?,
    @Json(name = "app_lock_link_store") val appLockLinkStore: String?,
    @Json(name = "time_show_lock_screen_by_ads_clicked") val timeShowLockScreenByAdsClicked: Int?,
    @Json(name = "ads_in_file_add_place") val adsInFileAddPlace: String?,
    @Json(name = "time_show_password_first_setup") val timeShowPasswordFirstSetup: Int?,
    @Json(name = "recovery_link_store") val recoveryLinkStore: String?,
    @Json(name = "is_show_ads_resume_after_accept_storage_permission")
    val isShowAdsResumeAfterAcceptStoragePermission: Boolean?,
    @Json(name = "is_show_recovery_ads_in_setting")
    val isShowRecoveryAdsInSetting: Boolean?,
    @Json(name = "is_show_recovery_ads_in_hamburger_menu")
    val isShowRecoveryAdsInHamburgerMenu: Boolean?,
    @Json(name = "is_show_navigation_bar_first_screen")
    val isShowNavigationBarFirstScreen: Boolean?,
    @Json(name = "is_show_skip_button_in_intro")
    val isShowSkipButtonInIntro: Boolean?,
    @Json(name = "is_show_text_done_change_language")
    val isShowTextDoneChangeLanguage: Boolean?,
    @Json(name="is_enable_backup_data")
    val isEnableBackupData: Boolean?,
    @Json(name="sendgrid_token")
    val sendgridToken: String?
)
