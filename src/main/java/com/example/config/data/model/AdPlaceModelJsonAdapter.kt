/*
 * Reads and writes AdPlaceModel as a JSON object without reflection. fromJson matches each key by
 * its index in a fixed option list and decodes the value with one of three shared nullable
 * adapters. It builds the model once the object ends, and toJson writes the twelve keys in the
 * same order. The option order and the when branches in fromJson must stay in step, because a
 * shifted index would store a value in the wrong property.
 */
package com.example.config.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AdPlaceModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdPlaceModel>() {
  /**
   * Position in this list is the branch number in fromJson; for example, "ad_type" is index 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("place_name", "ad_id", "ad_type",
      "is_enable", "is_auto_load_after_dismiss", "is_ignore_interval", "banner_size",
      "is_collapsible", "native_template_size", "background_cta", "border_color", "limit_show")

  /**
   * One adapter serves all seven String fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "adPlace")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null. The four Boolean
   * fields share this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEnable")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "limitShow")

  public override fun fromJson(reader: JsonReader): AdPlaceModel {
    // A key absent from the JSON leaves its property at this initial null.
    var adPlace: String? = null
    var adId: String? = null
    var adType: String? = null
    var isEnable: Boolean? = null
    var isAutoLoadAfterDismiss: Boolean? = null
    var isIgnoreInterval: Boolean? = null
    var bannerSize: String? = null
    var isCollapsible: Boolean? = null
    var nativeTemplateSize: String? = null
    var backgroundCta: String? = null
    var borderColor: String? = null
    var limitShow: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key. A repeated key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> adPlace = stringAdapter.fromJson(reader)
        1 -> adId = stringAdapter.fromJson(reader)
        2 -> adType = stringAdapter.fromJson(reader)
        3 -> isEnable = booleanAdapter.fromJson(reader)
        4 -> isAutoLoadAfterDismiss = booleanAdapter.fromJson(reader)
        5 -> isIgnoreInterval = booleanAdapter.fromJson(reader)
        6 -> bannerSize = stringAdapter.fromJson(reader)
        7 -> isCollapsible = booleanAdapter.fromJson(reader)
        8 -> nativeTemplateSize = stringAdapter.fromJson(reader)
        9 -> backgroundCta = stringAdapter.fromJson(reader)
        10 -> borderColor = stringAdapter.fromJson(reader)
        11 -> limitShow = intAdapter.fromJson(reader)
        -1 -> {
          // Both the name and the value must be consumed so that the reader moves on to the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdPlaceModel(
      adPlace = adPlace,
      adId = adId,
      adType = adType,
      isEnable = isEnable,
      isAutoLoadAfterDismiss = isAutoLoadAfterDismiss,
      isIgnoreInterval = isIgnoreInterval,
      bannerSize = bannerSize,
      isCollapsible = isCollapsible,
      nativeTemplateSize = nativeTemplateSize,
      backgroundCta = backgroundCta,
      borderColor = borderColor,
      limitShow = limitShow,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdPlaceModel?) {
    if (value_ == null) {
      // A null model is rejected here; wrapping with nullSafe() writes JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null property is written as the key with null or left out depends on the writer's
    // serializeNulls setting.
    writer.name("place_name")
    stringAdapter.toJson(writer, value_.adPlace)
    writer.name("ad_id")
    stringAdapter.toJson(writer, value_.adId)
    writer.name("ad_type")
    stringAdapter.toJson(writer, value_.adType)
    writer.name("is_enable")
    booleanAdapter.toJson(writer, value_.isEnable)
    writer.name("is_auto_load_after_dismiss")
    booleanAdapter.toJson(writer, value_.isAutoLoadAfterDismiss)
    writer.name("is_ignore_interval")
    booleanAdapter.toJson(writer, value_.isIgnoreInterval)
    writer.name("banner_size")
    stringAdapter.toJson(writer, value_.bannerSize)
    writer.name("is_collapsible")
    booleanAdapter.toJson(writer, value_.isCollapsible)
    writer.name("native_template_size")
    stringAdapter.toJson(writer, value_.nativeTemplateSize)
    writer.name("background_cta")
    stringAdapter.toJson(writer, value_.backgroundCta)
    writer.name("border_color")
    stringAdapter.toJson(writer, value_.borderColor)
    writer.name("limit_show")
    intAdapter.toJson(writer, value_.limitShow)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the result: 21 characters for the prefix, 12 for the class name and
   * 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AdPlaceModel").append(')') }
}
