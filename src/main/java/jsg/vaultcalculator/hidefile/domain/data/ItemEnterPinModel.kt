/*
 * A PIN-entry state that Moshi can store under the short keys "b" and "c", with -1 meaning that no
 * PIN number is set. reset restores both defaults, and getIconRes picks the selected or normal
 * icon from the flag.
 */
package jsg.vaultcalculator.hidefile.domain.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dramevik.photovideolocker.hidephotovideo.R
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ItemEnterPinModel(
    @Json(name = "b") var isEnterPin: Boolean = false,
    @Json(name = "c") var numberPin: Int = -1
) : Serializable {
    fun reset() {
        isEnterPin = false
        numberPin = -1
    }

    fun getIconRes(): Int {
        return if (isEnterPin) R.drawable.ic_set_pass_enter_pin_selected
        else R.drawable.ic_set_pass_enter_pin_normal
    }
}
