package com.example.base.customviews.ratingBar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A row of star views; a tap on a star sets the rating to that star's step.
 */
open class BaseRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnRatingChangeListener {
        fun onRatingChanged(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean)
    }

    private val numStars = 5
    private val stepSize = 1f
    private var listener: OnRatingChangeListener? = null
    private var downX = 0f
    private var downY = 0f
    private val stars = ArrayList<PartialView>()
    private var rating = 0f

    init {
        orientation = HORIZONTAL
        val size = (32 * resources.displayMetrics.density).toInt()
        val margin = (4 * resources.displayMetrics.density).toInt()
        for (i in 1..numStars) {
            val star = PartialView(context)
            star.tag = i
            star.setFilled(false)
            addView(star, LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) })
            stars.add(star)
        }
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    fun getRating(): Float = rating

    fun setRating(value: Float) {
        setRating(value, false)
    }

    private fun setRating(value: Float, fromUser: Boolean) {
        rating = RatingFormat.clampToStep(value, numStars, stepSize)
        stars.forEach { it.setFilled((it.tag as Int) <= rating) }
        listener?.onRatingChanged(this, rating, fromUser)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (RatingFormat.isClick(downX, downY, event)) {
                    val star = stars.firstOrNull { event.x >= it.left && event.x <= it.right }
                    if (star != null) setRating(RatingFormat.getValueAt(star, stepSize, event.x), true)
                }
            }
        }
        return true
    }
}
