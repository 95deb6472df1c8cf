/*
 * A card that is measured with its width spec on both axes, so its content is laid out under the
 * same width and height constraint.
 */
package com.example.base.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

open class SquareCardView : MaterialCardView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // height follows the width to keep the card square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
