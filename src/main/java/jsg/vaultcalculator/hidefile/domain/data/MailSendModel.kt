/*
 * The mail-send request body, with recipients in personalizations, the sender address and the
 * content parts, all required and non-null.
 */
package jsg.vaultcalculator.hidefile.domain.data

import jsg.garvania.hidefile.domain.data.Personalization
import com.squareup.moshi.Json

data class MailSendModel(
    @Json(name = "personalizations") val personalizations: List<Personalization>,
    @Json(name = "from") val from: Email,
    @Json(name = "content") val content: List<Content>
)
