package com.example.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InterstitialAdConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InterstitialAdConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_enable_retry", "percent", "time_interval", "capping", "is_auto_load_after_dismiss", "max_retry_count", "retry_interval_second_list")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "percent")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "intervalSeconds")

  private val listOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "items")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("InterstitialAdConfigModel").append(')')
    }

  override fun fromJson(reader: JsonReader): InterstitialAdConfigModel {
    var enabled: Boolean? = null
    var percent: Int? = null
    var intervalSeconds: Long? = null
    var capping: Long? = null
    var autoLoad: Boolean? = null
    var limit: Int? = null
    var items: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = booleanAdapter.fromJson(reader)
        1 -> percent = intAdapter.fromJson(reader)
        2 -> intervalSeconds = longAdapter.fromJson(reader)
        3 -> capping = longAdapter.fromJson(reader)
        4 -> autoLoad = booleanAdapter.fromJson(reader)
        5 -> limit = intAdapter.fromJson(reader)
        6 -> items = listOfLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InterstitialAdConfigModel(
        enabled = enabled,
        percent = percent,
        intervalSeconds = intervalSeconds,
        capping = capping,
        autoLoad = autoLoad,
        limit = limit,
        items = items,
    )
  }

  override fun toJson(writer: JsonWriter, value_: InterstitialAdConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_enable_retry")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("percent")
    intAdapter.toJson(writer, value_.percent)
    writer.name("time_interval")
    longAdapter.toJson(writer, value_.intervalSeconds)
    writer.name("capping")
    longAdapter.toJson(writer, value_.capping)
    writer.name("is_auto_load_after_dismiss")
    booleanAdapter.toJson(writer, value_.autoLoad)
    writer.name("max_retry_count")
    intAdapter.toJson(writer, value_.limit)
    writer.name("retry_interval_second_list")
    listOfLongAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
