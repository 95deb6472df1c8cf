/*
 * Converts between a JSON object and AppConfigModel using Moshi's streaming reader and writer.
 * fromJson walks the object one key at a time and matches each name by position against the
 * options table. It reads the value with one of four shared typed adapters into a local variable
 * and builds the model once the object closes. toJson writes the same keys back in the same fixed
 * order. Each key's options index, when branch number and constructor argument must stay in step,
 * because inserting a name in the middle of options shifts every later index.
 */
package com.example.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

@Suppress("DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER")
class AppConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigModel>() {
  /**
   * The capacity of 36 is the exact length of the built text: 21 characters for the prefix, 14 for
   * the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AppConfigModel").append(')')
    }

  /**
   * A name's position in this list is the number selectName returns, so index 3 is
   * is_enable_premium and index 23 is the last key. The when in fromJson depends on exactly this
   * ordering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password_wrong_count",
      "password_wrong_count_when_not_add_email_recovery", "time_send_mail_forgot_password",
      "is_enable_premium", "min_version_code_enable_premium", "is_show_introduction",
      "is_type_list_file_add_category", "is_enable_app_shortcut_uninstall",
      "is_enable_open_app_ads_from_uninstall_shortcut", "is_show_applock_ads",
      "logo_link_app_lock_ads", "app_lock_link_store",
      "time_show_lock_screen_by_ads_clicked", "ads_in_file_add_place",
      "time_show_password_first_setup", "recovery_link_store",
      "is_show_ads_resume_after_accept_storage_permission",
      "is_show_recovery_ads_in_setting",
      "is_show_recovery_ads_in_hamburger_menu",
      "is_show_navigation_bar_first_screen",
      "is_show_skip_button_in_intro",
      "is_show_text_done_change_language",
      "is_enable_backup_data",
      "sendgrid_token",
  )

  /**
   * Each typed adapter is shared by every field of its type, not only by the field named in the
   * call. javaObjectType requests the boxed type, so a JSON null reads as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "passwordWrongCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnablePremium")

  /**
   * A value above 2147483647 would make an Int read fail, which is why this field gets its own
   * Long adapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "minVersionCodeEnablePremium")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logoLinkAppLockAds")

  /**
   * Every local starts as null, so a key that never appears leaves its property null; no field is
   * required and a missing key raises no error. A top-level value that is not an object, JSON null
   * included, makes beginObject throw.
   */
  public override fun fromJson(reader: JsonReader): AppConfigModel {
    var passwordWrongCount: Int? = null
    var passwordWrongCountWhenNotAddEmailRecovery: Int? = null
    var timeSendMailForgotPassword: Int? = null
    var isEnablePremium: Boolean? = null
    var minVersionCodeEnablePremium: Long? = null
    var isShowIntroduction: Boolean? = null
    var isTypeListFileAddCategory: Boolean? = null
    var isEnableAppShortcutUninstall: Boolean? = null
    var isEnableOpenAppAdsFromUninstallShortcut: Boolean? = null
    var isShowAppLockAds: Boolean? = null
    var logoLinkAppLockAds: String? = null
    var appLockLinkStore: String? = null
    var timeShowLockScreenByAdsClicked: Int? = null
    var adsInFileAddPlace: String? = null
    var timeShowPasswordFirstSetup: Int? = null
    var recoveryLinkStore: String? = null
    var isShowAdsResumeAfterAcceptStoragePermission: Boolean? = null
    var isShowRecoveryAdsInSetting: Boolean? = null
    var isShowRecoveryAdsInHamburgerMenu: Boolean? = null
    var isShowNavigationBarFirstScreen: Boolean? = null
    var isShowSkipButtonInIntro: Boolean? = null
    var isShowTextDoneChangeLanguage: Boolean? = null
    var isEnableBackupData: Boolean? = null
    var sendgridToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For {"is_enable_premium":true,"x":1}, the first pass returns 3 and sets isEnablePremium to
      // true, the second returns -1 and the key is skipped, and the other 23 properties stay null.
      // A key that appears twice is assigned twice, so the last value wins.
      when (reader.selectName(this.options)) {
        // If the typed adapter can't read a value, such as a fraction for this Int key, it throws
        // and abandons the whole parse rather than leaving just this field null.
        0 -> passwordWrongCount = this.nullableIntAdapter.fromJson(reader)

        1 -> passwordWrongCountWhenNotAddEmailRecovery = this.nullableIntAdapter.fromJson(reader)

        2 -> timeSendMailForgotPassword = this.nullableIntAdapter.fromJson(reader)

        3 -> isEnablePremium = this.nullableBooleanAdapter.fromJson(reader)

        4 -> minVersionCodeEnablePremium = this.nullableLongAdapter.fromJson(reader)

        5 -> isShowIntroduction = this.nullableBooleanAdapter.fromJson(reader)

        6 -> isTypeListFileAddCategory = this.nullableBooleanAdapter.fromJson(reader)

        7 -> isEnableAppShortcutUninstall = this.nullableBooleanAdapter.fromJson(reader)

        8 -> isEnableOpenAppAdsFromUninstallShortcut = this.nullableBooleanAdapter.fromJson(reader)

        9 -> isShowAppLockAds = this.nullableBooleanAdapter.fromJson(reader)

        10 -> logoLinkAppLockAds = this.nullableStringAdapter.fromJson(reader)

        11 -> appLockLinkStore = this.nullableStringAdapter.fromJson(reader)

        12 -> timeShowLockScreenByAdsClicked = this.nullableIntAdapter.fromJson(reader)

        13 -> adsInFileAddPlace = this.nullableStringAdapter.fromJson(reader)

        14 -> timeShowPasswordFirstSetup = this.nullableIntAdapter.fromJson(reader)

        15 -> recoveryLinkStore = this.nullableStringAdapter.fromJson(reader)

        16 -> isShowAdsResumeAfterAcceptStoragePermission =
            this.nullableBooleanAdapter.fromJson(reader)

        17 -> isShowRecoveryAdsInSetting = this.nullableBooleanAdapter.fromJson(reader)

        18 -> isShowRecoveryAdsInHamburgerMenu = this.nullableBooleanAdapter.fromJson(reader)

        19 -> isShowNavigationBarFirstScreen = this.nullableBooleanAdapter.fromJson(reader)

        20 -> isShowSkipButtonInIntro = this.nullableBooleanAdapter.fromJson(reader)

        21 -> isShowTextDoneChangeLanguage = this.nullableBooleanAdapter.fromJson(reader)

        22 -> isEnableBackupData = this.nullableBooleanAdapter.fromJson(reader)

        23 -> sendgridToken = this.nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has to run first because a -1 from selectName leaves the name unread. This
          // call then discards the whole value, including nested objects and arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that a caller reading an enclosing structure continues from
    // the right token. An object cut off early fails before any model is returned.
    reader.endObject()
    return AppConfigModel(
        passwordWrongCount = passwordWrongCount,
        passwordWrongCountWhenNotAddEmailRecovery = passwordWrongCountWhenNotAddEmailRecovery,
        timeSendMailForgotPassword = timeSendMailForgotPassword,
        isEnablePremium = isEnablePremium,
        minVersionCodeEnablePremium = minVersionCodeEnablePremium,
        isShowIntroduction = isShowIntroduction,
        isTypeListFileAddCategory = isTypeListFileAddCategory,
        isEnableAppShortcutUninstall = isEnableAppShortcutUninstall,
        isEnableOpenAppAdsFromUninstallShortcut = isEnableOpenAppAdsFromUninstallShortcut,
        isShowAppLockAds = isShowAppLockAds,
        logoLinkAppLockAds = logoLinkAppLockAds,
        appLockLinkStore = appLockLinkStore,
        timeShowLockScreenByAdsClicked = timeShowLockScreenByAdsClicked,
        adsInFileAddPlace = adsInFileAddPlace,
        timeShowPasswordFirstSetup = timeShowPasswordFirstSetup,
        recoveryLinkStore = recoveryLinkStore,
        isShowAdsResumeAfterAcceptStoragePermission = isShowAdsResumeAfterAcceptStoragePermission,
        isShowRecoveryAdsInSetting = isShowRecoveryAdsInSetting,
        isShowRecoveryAdsInHamburgerMenu = isShowRecoveryAdsInHamburgerMenu,
        isShowNavigationBarFirstScreen = isShowNavigationBarFirstScreen,
        isShowSkipButtonInIntro = isShowSkipButtonInIntro,
        isShowTextDoneChangeLanguage = isShowTextDoneChangeLanguage,
        isEnableBackupData = isEnableBackupData,
        sendgridToken = sendgridToken
    )
  }

  /**
   * Writes all 24 keys on every call, in the order of options. A null model throws before
   * beginObject, so nothing is written for it.
   */
  public override fun toJson(writer: JsonWriter, value_: AppConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password_wrong_count")
    // A null property goes out as JSON null. Unless serializeNulls is on, JsonWriter then drops
    // both that null and the name written just before it, so by default null fields are absent
    // from the output.
    this.nullableIntAdapter.toJson(writer, value_.passwordWrongCount)
    writer.name("password_wrong_count_when_not_add_email_recovery")
    this.nullableIntAdapter.toJson(writer, value_.passwordWrongCountWhenNotAddEmailRecovery)
    writer.name("time_send_mail_forgot_password")
    this.nullableIntAdapter.toJson(writer, value_.timeSendMailForgotPassword)
    writer.name("is_enable_premium")
    this.nullableBooleanAdapter.toJson(writer, value_.isEnablePremium)
    writer.name("min_version_code_enable_premium")
    this.nullableLongAdapter.toJson(writer, value_.minVersionCodeEnablePremium)
    writer.name("is_show_introduction")
    this.nullableBooleanAdapter.toJson(writer, value_.isShowIntroduction)
    writer.name("is_type_list_file_add_category")
    this.nullableBooleanAdapter.toJson(writer, value_.isTypeListFileAddCategory)
    writer.name("is_enable_app_shortcut_uninstall")
    this.nullableBooleanAdapter.toJson(writer, value_.isEnableAppShortcutUninstall)
    writer.name("is_enable_open_app_ads_from_uninstall_shortcut")
    this.nullableBooleanAdapter.toJson(writer, value_.isEnableOpenAppAdsFromUninstallShortcut)
    writer.name("is_show_applock_ads")
    this.nullableBooleanAdapter.toJson(writer, value_.isShowAppLockAds)
    writer.name("logo_link_app_lock_ads")
    this.nullableStringAdapter.toJson(writer, value_.logoLinkAppLockAds)
    writer.name("app_lock_link_store")
    this.nullableStringAdapter.toJson(writer, value_.appLockLinkStore)
    writer.name("time_show_lock_screen_by_ads_clicked")
    this.nullableIntAdapter.toJson(writer, value_.timeShowLockScreenByAdsClicked)
    writer.name("ads_in_file_add_place")
    this.nullableStringAdapter.toJson(writer, value_.adsInFileAddPlace)
    writer.name("time_show_password_first_setup")
    this.nullableIntAdapter.toJson(writer, value_.timeShowPasswordFirstSetup)
    writer.name("recovery_link_store")
    this.nullableStringAdapter.toJson(writer, value_.recoveryLinkStore)
    writer.name("is_show_ads_resume_after_accept_storage_permission")
    this.nullableBooleanAdapter.toJson(writer, value_.isShowAdsResumeAfterAcceptStoragePermission)
    writer.name("is_show_recovery_ads_in_setting")
    this.nullableBooleanAdapter.toJson(writer, value_.isShowRecoveryAdsInSetting)
    writer.name("is_show_recovery_ads_in_hamburger_menu")
    this.nullableBooleanAdapter.toJson(writer, value_.isShowRecoveryAdsInHamburgerMenu)
    writer.name("is_show_navigation_bar_first_screen")
    this.nullableBooleanAdapter.toJson(writer, value_.isShowNavigationBarFirstScreen)
    writer.name("is_show_skip_button_in_intro")
    this.nullableBooleanAdapter.toJson(writer, value_.isShowSkipButtonInIntro)
    writer.name("is_show_text_done_change_language")
    this.nullableBooleanAdapter.toJson(writer, value_.isShowTextDoneChangeLanguage)
    writer.name("is_enable_backup_data")
    this.nullableBooleanAdapter.toJson(writer, value_.isEnableBackupData)
    writer.name("sendgrid_token")
    this.nullableStringAdapter.toJson(writer, value_.sendgridToken)
    // Each name call between beginObject and here must be followed by exactly one value write, or
    // the writer throws at the next name.
    writer.endObject()
  }
}
