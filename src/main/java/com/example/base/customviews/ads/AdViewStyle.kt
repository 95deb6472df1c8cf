package com.example.base.customviews.ads

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * How a native template is drawn: [title] is the call-to-action colour and [margin] the border
 * colour of the ad place (hex), [padding] the ad's background and [colorHex] the badge background
 * (drawable resources). The fonts, sizes and drawables stay unset unless a builder gives them.
 */
class AdViewStyle(
    val title: String?,
    val margin: String?,
    val padding: Int?,
    val colorHex: Int?,
) {
    val mainBackground: Drawable? = null
    val backgroundDrawable: Drawable? = null
    val buttonBackground: Drawable? = null
    val titleTypeface: Typeface? = null
    val subtitleTypeface: Typeface? = null
    val buttonTypeface: Typeface? = null
    val titleColor: Int? = null
    val subtitleColor: Int? = null
    val buttonColor: Int? = null
    val titleSize: Float = 0f
    val subtitleSize: Float = 0f
    val buttonSize: Float = 0f

    class AdViewStyleBuilder {
        private var title: String? = null
        private var margin: String? = null
        private var padding: Int? = null
        private var colorHex: Int? = null

        fun title(title: String?) = apply { this.title = title }
        fun margin(margin: String?) = apply { this.margin = margin }
        fun padding(padding: Int?) = apply { this.padding = padding }
        fun colorHex(colorHex: Int?) = apply { this.colorHex = colorHex }
        fun build() = AdViewStyle(title, margin, padding, colorHex)
    }
}
