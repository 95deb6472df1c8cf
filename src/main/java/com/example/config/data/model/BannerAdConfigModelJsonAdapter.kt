package com.example.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BannerAdConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerAdConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_enable_retry", "max_retry_count", "retry_interval_second_list")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "limit")

  private val listOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "items")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BannerAdConfigModel").append(')')
    }

  override fun fromJson(reader: JsonReader): BannerAdConfigModel {
    var enabled: Boolean? = null
    var limit: Int? = null
    var items: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = booleanAdapter.fromJson(reader)
        1 -> limit = intAdapter.fromJson(reader)
        2 -> items = listOfLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BannerAdConfigModel(
        enabled = enabled,
        limit = limit,
        items = items,
    )
  }

  override fun toJson(writer: JsonWriter, value_: BannerAdConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_enable_retry")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("max_retry_count")
    intAdapter.toJson(writer, value_.limit)
    writer.name("retry_interval_second_list")
    listOfLongAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
