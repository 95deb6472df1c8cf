/*
 * Converts a SplashScreenConfigModel to and from a JSON object whose snake_case keys map
 * one-to-one onto the model's eleven nullable fields. Reading walks the object once. It matches
 * each key by its position in the options list and passes the value to a per-type delegate adapter
 * obtained from Moshi. Writing emits every key in one fixed order through the same delegates. The
 * options order and the numbered branches in fromJson must stay in step.
 */
package com.example.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SplashScreenConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SplashScreenConfigModel>() {
  /**
   * Each name's index here is what selectName returns, so branch 0 is max_time_to_wait_app_open_ad
   * and 10 is is_splash_type_image_logo. Inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_time_to_wait_app_open_ad",
      "time_skip_app_open_ad_when_not_available", "ad_type", "ad_type_first",
      "min_time_wait_progress_before_show_ad", "is_enable_retry", "max_retry_count",
      "retry_fixed_delay", "is_load_before_eu_consent", "is_show_popup_no_internet",
      "is_splash_type_image_logo")

  /**
   * Asking for the boxed Long type gives a delegate typed Long?, so a JSON null can be stored in
   * the nullable field. This one delegate serves four fields; the last argument is only the field
   * name Moshi uses when reporting.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "maxTimeToWaitAppOpenAd")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "adType")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEnableRetry")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxRetryCount")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SplashScreenConfigModel").append(')')
    }

  /**
   * Every local starts as null, so a key absent from the JSON leaves that field null in the model.
   * A key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): SplashScreenConfigModel {
    var maxTimeToWaitAppOpenAd: Long? = null
    var timeSkipAppOpenAdWhenNotAvailable: Long? = null
    var adType: String? = null
    var adTypeFirst: String? = null
    var minTimeWaitProgressBeforeShowAd: Long? = null
    var isEnableRetry: Boolean? = null
    var maxRetryCount: Int? = null
    var retryFixedDelay: Long? = null
    var isLoadBeforeEuConsent: Boolean? = null
    var isShowPopupNoInternet: Boolean? = null
    var isSplashTypeImageLogo: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maxTimeToWaitAppOpenAd = longAdapter.fromJson(reader)
        1 -> timeSkipAppOpenAdWhenNotAvailable = longAdapter.fromJson(reader)
        2 -> adType = stringAdapter.fromJson(reader)
        3 -> adTypeFirst = stringAdapter.fromJson(reader)
        4 -> minTimeWaitProgressBeforeShowAd = longAdapter.fromJson(reader)
        5 -> isEnableRetry = booleanAdapter.fromJson(reader)
        6 -> maxRetryCount = intAdapter.fromJson(reader)
        7 -> retryFixedDelay = longAdapter.fromJson(reader)
        8 -> isLoadBeforeEuConsent = booleanAdapter.fromJson(reader)
        9 -> isShowPopupNoInternet = booleanAdapter.fromJson(reader)
        10 -> isSplashTypeImageLogo = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well moves the reader past the whole entry before the next
          // hasNext check.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace; if it is left out, the caller's reader stays inside the
    // object.
    reader.endObject()
    return SplashScreenConfigModel(
        maxTimeToWaitAppOpenAd = maxTimeToWaitAppOpenAd,
        timeSkipAppOpenAdWhenNotAvailable = timeSkipAppOpenAdWhenNotAvailable,
        adType = adType,
        adTypeFirst = adTypeFirst,
        minTimeWaitProgressBeforeShowAd = minTimeWaitProgressBeforeShowAd,
        isEnableRetry = isEnableRetry,
        maxRetryCount = maxRetryCount,
        retryFixedDelay = retryFixedDelay,
        isLoadBeforeEuConsent = isLoadBeforeEuConsent,
        isShowPopupNoInternet = isShowPopupNoInternet,
        isSplashTypeImageLogo = isSplashTypeImageLogo,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SplashScreenConfigModel?) {
    if (value_ == null) {
      // A null model is rejected rather than written as JSON null; nullSafe adds that handling
      // around this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven names are written even when a field is null. Whether a null field then appears as
    // JSON null depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("max_time_to_wait_app_open_ad")
    longAdapter.toJson(writer, value_.maxTimeToWaitAppOpenAd)
    writer.name("time_skip_app_open_ad_when_not_available")
    longAdapter.toJson(writer, value_.timeSkipAppOpenAdWhenNotAvailable)
    writer.name("ad_type")
    stringAdapter.toJson(writer, value_.adType)
    writer.name("ad_type_first")
    stringAdapter.toJson(writer, value_.adTypeFirst)
    writer.name("min_time_wait_progress_before_show_ad")
    longAdapter.toJson(writer, value_.minTimeWaitProgressBeforeShowAd)
    writer.name("is_enable_retry")
    booleanAdapter.toJson(writer, value_.isEnableRetry)
    writer.name("max_retry_count")
    intAdapter.toJson(writer, value_.maxRetryCount)
    writer.name("retry_fixed_delay")
    longAdapter.toJson(writer, value_.retryFixedDelay)
    writer.name("is_load_before_eu_consent")
    booleanAdapter.toJson(writer, value_.isLoadBeforeEuConsent)
    writer.name("is_show_popup_no_internet")
    booleanAdapter.toJson(writer, value_.isShowPopupNoInternet)
    writer.name("is_splash_type_image_logo")
    booleanAdapter.toJson(writer, value_.isSplashTypeImageLogo)
    writer.endObject()
  }
}
