package com.example.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreventAdClickConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PreventAdClickConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("max_clicks", "window_seconds", "block_seconds")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxClicks")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "windowSeconds")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PreventAdClickConfigModel").append(')')
    }

  override fun fromJson(reader: JsonReader): PreventAdClickConfigModel {
    var maxClicks: Int? = null
    var windowSeconds: Long? = null
    var blockSeconds: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maxClicks = intAdapter.fromJson(reader)
        1 -> windowSeconds = longAdapter.fromJson(reader)
        2 -> blockSeconds = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreventAdClickConfigModel(
        maxClicks = maxClicks,
        windowSeconds = windowSeconds,
        blockSeconds = blockSeconds,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreventAdClickConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_clicks")
    intAdapter.toJson(writer, value_.maxClicks)
    writer.name("window_seconds")
    longAdapter.toJson(writer, value_.windowSeconds)
    writer.name("block_seconds")
    longAdapter.toJson(writer, value_.blockSeconds)
    writer.endObject()
  }
}
