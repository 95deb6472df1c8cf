package com.example.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppOpenAdConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppOpenAdConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time_millis_delay_before_show", "time_interval", "is_enable_retry", "max_retry_count", "retry_interval_second_list")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "timeMillisDelayBeforeShow")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEnableRetry")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxRetryCount")

  private val listOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "retryIntervalSecondList")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AppOpenAdConfigModel").append(')')
    }

  override fun fromJson(reader: JsonReader): AppOpenAdConfigModel {
    var timeMillisDelayBeforeShow: Long? = null
    var timeInterval: Long? = null
    var isEnableRetry: Boolean? = null
    var maxRetryCount: Int? = null
    var retryIntervalSecondList: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeMillisDelayBeforeShow = longAdapter.fromJson(reader)
        1 -> timeInterval = longAdapter.fromJson(reader)
        2 -> isEnableRetry = booleanAdapter.fromJson(reader)
        3 -> maxRetryCount = intAdapter.fromJson(reader)
        4 -> retryIntervalSecondList = listOfLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppOpenAdConfigModel(
        timeMillisDelayBeforeShow = timeMillisDelayBeforeShow,
        timeInterval = timeInterval,
        isEnableRetry = isEnableRetry,
        maxRetryCount = maxRetryCount,
        retryIntervalSecondList = retryIntervalSecondList,
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppOpenAdConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time_millis_delay_before_show")
    longAdapter.toJson(writer, value_.timeMillisDelayBeforeShow)
    writer.name("time_interval")
    longAdapter.toJson(writer, value_.timeInterval)
    writer.name("is_enable_retry")
    booleanAdapter.toJson(writer, value_.isEnableRetry)
    writer.name("max_retry_count")
    intAdapter.toJson(writer, value_.maxRetryCount)
    writer.name("retry_interval_second_list")
    listOfLongAdapter.toJson(writer, value_.retryIntervalSecondList)
    writer.endObject()
  }
}
