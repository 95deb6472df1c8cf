/*
 * A frame layout measured with the width spec for both axes, so it and its children get identical
 * constraints.
 */
package com.example.base.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec) // Force width and height to match
    }
}
