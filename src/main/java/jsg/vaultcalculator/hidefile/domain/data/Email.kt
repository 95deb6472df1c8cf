/*
 * A Moshi-mapped wrapper holding one nullable address under the key "email".
 */
package jsg.vaultcalculator.hidefile.domain.data

import com.squareup.moshi.Json

data class Email(
    @Json(name = "email") var email: String? = null,
)
