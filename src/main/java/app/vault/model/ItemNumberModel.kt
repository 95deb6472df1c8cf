/*
 * Pairs a number with two optional drawables, themeDefault and themDown, and prints the drawables'
 * own string forms.
 */
package app.vault.model

import android.graphics.drawable.Drawable

data class ItemNumberModel(
        val number:Int,
        var themeDefault: Drawable? = null,
        var themDown:Drawable? = null
)
{
        override fun toString(): String {
                return   "ItemNumberModel(number=$number, themeDefault=$themeDefault, themDown=$themDown)"
        }
}
