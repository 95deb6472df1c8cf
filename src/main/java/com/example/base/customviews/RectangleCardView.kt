/*
 * A card whose height is derived from its measured width spec by the heightPerWidth ratio, which
 * can be read from XML.
 */
package com.example.base.customviews

import android.content.Context
import android.util.AttributeSet
import com.example.base.StyleableIds
import com.google.android.material.card.MaterialCardView

open class RectangleCardView : MaterialCardView {

    /**
     * The default of 1 gives a square. The single-argument constructor reads no attributes, so it
     * keeps 1 unless this value is set in code.
     */
    var heightPerWidth = 1f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, StyleableIds.RectangleCardView).run {
            try {
                heightPerWidth = getFloat(StyleableIds.RectangleCardView_heightPerWidth, 1f)
            }
            finally {
                // Recycling in finally releases the TypedArray even if reading the value throws.
                recycle()
            }

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // height is derived from the width's size, keeping the width's mode
        val height = MeasureSpec.makeMeasureSpec(
            (MeasureSpec.getSize(widthMeasureSpec) * heightPerWidth).toInt(),
            MeasureSpec.getMode(widthMeasureSpec)
        )
        // For example, a width of EXACTLY 400 with heightPerWidth 0.75 passes an EXACTLY 300
        // height spec. toInt truncates fractional pixels.
        super.onMeasure(widthMeasureSpec, height)
    }
}
