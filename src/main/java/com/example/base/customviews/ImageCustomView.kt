/*
 * Shows an image with all four corners rounded by the shared corner radius dimension, turned
 * upside down, and with its height forced to its measured width. Every constructor applies the
 * shape, so views built in code and views inflated from XML match.
 */
package com.example.base.customviews

import android.content.Context
import android.util.AttributeSet
import com.example.base.DimenRes
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily

class ImageCustomView : ShapeableImageView {
    constructor(context: Context) : super(context) {
        applyShape()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        applyShape()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyShape()
    }

    private fun applyShape() {
        val cornerRadius = context.resources.getDimensionPixelSize(DimenRes.cornerRadius).toFloat()
        // Turns the drawn content by 180 degrees around the view's pivot. The corners are rounded
        // equally, so the outline looks the same after the turn.
        rotation = 180f
        val shapeAppearanceModel = shapeAppearanceModel
            .toBuilder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
            .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius)
            .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
            .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
            .build()
        setShapeAppearanceModel(shapeAppearanceModel)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super runs first so that measuredWidth is final. The height spec is then ignored; for
        // example, a width of 320 gives 320x320.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
