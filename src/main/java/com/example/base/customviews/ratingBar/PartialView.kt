package com.example.base.customviews.ratingBar

import android.content.Context
import android.graphics.Color
import android.view.View

/**
 * One star of a rating bar; its tag is the star's value when full (1 for the first star).
 */
class PartialView(context: Context) : View(context) {
    fun setFilled(filled: Boolean) {
        setBackgroundColor(if (filled) Color.rgb(255, 193, 7) else Color.LTGRAY)
    }
}
