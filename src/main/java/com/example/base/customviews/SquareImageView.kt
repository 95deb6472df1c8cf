/*
 * Shows an image with all four corners rounded by the shared corner radius dimension, and with its
 * height forced to its measured width. Every constructor applies the shape, so views built in code
 * and views inflated from XML match.
 */
package com.example.base.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.example.base.DimenRes as SharedDimens

class SquareImageView : ShapeableImageView {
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
        // The radius is read as whole pixels from the shared dimension and converted to float for
        // the shape builder.
        val cornerRadius = context.resources.getDimensionPixelSize(SharedDimens.cornerRadius).toFloat()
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
        // example, a width of 240 gives 240x240.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
