package com.example.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RequestConsentConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RequestConsentConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_enable", "is_force_request", "country_list")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RequestConsentConfigModel").append(')')
    }

  override fun fromJson(reader: JsonReader): RequestConsentConfigModel {
    var enabled: Boolean? = null
    var forceRequest: Boolean? = null
    var items: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = booleanAdapter.fromJson(reader)
        1 -> forceRequest = booleanAdapter.fromJson(reader)
        2 -> items = listOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestConsentConfigModel(
        enabled = enabled,
        forceRequest = forceRequest,
        items = items,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestConsentConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_enable")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("is_force_request")
    booleanAdapter.toJson(writer, value_.forceRequest)
    writer.name("country_list")
    listOfStringAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
