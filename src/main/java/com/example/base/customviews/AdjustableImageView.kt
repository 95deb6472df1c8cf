/*
 * Sizes the image so that it follows the drawable's aspect ratio. This applies only when
 * adjustViewBounds is on and exactly one measure spec is EXACTLY. The free side is scaled from the
 * exact side. It is clamped to its spec size unless an ancestor delays its children's pressed
 * state, in which case the scaled size is kept unclamped. Setting a bitmap requests a new layout,
 * so a new image's proportions are measured again.
 */
package com.example.base.customviews

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

class AdjustableImageView : AppCompatImageView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // true when an ancestor (such as a scrolling container) delays its children's pressed state
    private val isDelayingPressedState: Boolean
        get() {
            var parent = this.parent
            while (true) {
                // The else belongs to the inner if. A ViewGroup that does not delay moves the walk
                // one level up. A parent that is not a ViewGroup, including null at the top,
                // breaks out and yields false.
                if (parent is ViewGroup) if (parent.shouldDelayChildPressedState()) return true
                else {
                    parent = parent.getParent()
                    continue
                }

                break
            }

            return false
        }



    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = this.getDrawable()
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else if (this.getAdjustViewBounds()) {
            val intrinsicWidth = drawable.getIntrinsicWidth()
            val intrinsicHeight = drawable.getIntrinsicHeight()
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            var scaledSize: Int
            var newSize: Int
            // Width is scaled from the exact height, with integer truncation. For example, a
            // 200x100 drawable with an exact height of 300 and a width of AT_MOST 1000 gives
            // 200*300/100 = 600, so the measured size is 600x300.
            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                scaledSize = intrinsicWidth * heightSize / intrinsicHeight
                newSize = scaledSize
                // Inside a delaying ancestor, which is typically scrollable, the scaled side is
                // allowed to exceed the spec size.
                if (this.isDelayingPressedState) {
                    this.setMeasuredDimension(newSize, heightSize)
                } else {
                    this.setMeasuredDimension(newSize.coerceAtMost(widthSize), heightSize.coerceAtMost(heightSize))
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // Height is scaled from the exact width. For example, a 200x100 drawable with an
                // exact width of 400 gives 100*400/200 = 200 for the height, capped at the height
                // spec size.
                scaledSize = intrinsicHeight * widthSize / intrinsicWidth
                newSize = scaledSize
                if (this.isDelayingPressedState) {
                    this.setMeasuredDimension(widthSize, newSize)
                } else {
                    this.setMeasuredDimension(widthSize.coerceAtMost(widthSize), newSize.coerceAtMost(heightSize))
                }
            } else {
                // When both specs are EXACTLY, or neither is, there is no single fixed side to
                // scale from, so default measuring applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        // A new bitmap can change the intrinsic size, so measurement has to run again.
        this.requestLayout()
    }
}
