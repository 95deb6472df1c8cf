/*
 * A Moshi-mapped content part made of a type and a value, both nullable.
 */
package jsg.vaultcalculator.hidefile.domain.data

import com.squareup.moshi.Json

data class Content(
    @Json(name = "type") var type: String? = null,
    @Json(name = "value") var value: String? = null
)
