/*
 * Converts ItemEnterPinModel to and from a JSON object with the keys "b" and "c". fromJson matches
 * keys by their index in the Options list, skips unknown keys, and throws when a key is present
 * with a null value.
 */
package jsg.vaultcalculator.hidefile.domain.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemEnterPinModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ItemEnterPinModel>() {
  private val jsonReader: JsonReader.Options = JsonReader.Options.of("b", "c")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isEnterPin")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "numberPin")

  /**
   * Caches the reflective constructor lookup; if two threads race, each looks it up once and they
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ItemEnterPinModel>? = null

  override fun fromJson(reader: JsonReader): ItemEnterPinModel {
    var isEnterPin: Boolean? = false
    // These are placeholders only. A missing key is filled from the constructor default through
    // the mask, not from these values.
    var numberPin: Int? = 0

    reader.beginObject()
    // Each bit still set marks a property that was absent from the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(jsonReader)) {
        0 -> {
          isEnterPin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnterPin",
              "b", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          numberPin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberPin", "c",
              reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Both the name and the value of an unknown key must be skipped to keep the reader
          // aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask starts as -1 (all bits set). Reading "b" clears bit 0 and reading "c" clears bit 1,
    // so -4 means both keys were present and the plain constructor can be used.
    if (mask0 == -4) {
      return ItemEnterPinModel(
          isEnterPin = isEnterPin!!,
          numberPin = numberPin!!
      )
    }
    // Missing properties fall back to the constructor defaults
    val localConstructor = this.constructorRef ?: ItemEnterPinModel::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The set bits tell the synthetic defaults constructor which arguments to replace. For
    // example, only "b" present leaves the mask at -2, so numberPin becomes -1, not the
    // placeholder 0.
    return localConstructor.newInstance(isEnterPin, numberPin, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ItemEnterPinModel?) {
    if (value == null) {
      // A null model cannot be written, so this fails fast instead of writing a JSON null.
      throw NullPointerException("value was null")
    }
    writer.beginObject()
    writer.name("b")
    booleanAdapter.toJson(writer, value.isEnterPin)
    writer.name("c")
    intAdapter.toJson(writer, value.numberPin)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ItemEnterPinModel").append(')') }
}
