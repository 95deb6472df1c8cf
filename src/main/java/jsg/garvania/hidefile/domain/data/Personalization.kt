/*
 * Moshi-mapped mail personalization: a mutable list of Email recipients under "to" and an optional
 * "subject".
 */
package jsg.garvania.hidefile.domain.data

import jsg.vaultcalculator.hidefile.domain.data.Email
import com.squareup.moshi.Json

data class Personalization(
    @Json(name = "to")
    var to: ArrayList<Email> = ArrayList(),
    @Json(name = "subject")
    var subject: String? = null
)
