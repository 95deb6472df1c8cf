/*
 * Converts touches on star views into rating values and keeps ratings within range. getValueAt
 * maps a touch inside one star to a stepped rating, isClick tells a short tap from a drag, and
 * clampToStep limits a value to 0..numStars on the step grid. The first two methods share one
 * lazily built two-decimal formatter.
 */
package com.example.base.customviews.ratingBar

import android.view.MotionEvent
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

class RatingFormat {
    companion object StepCalculator {
        private var formatter: DecimalFormat? = null

        private val orCreateFormatter: DecimalFormat?
            get() {
                if (formatter == null) {
                    // A fixed '.' separator keeps formatted text parseable by toFloat in any
                    // locale.
                    val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                    symbols.decimalSeparator = '.'
                    formatter = DecimalFormat("#.##", symbols)
                }
                return formatter
            }

        // Rounds the touch position inside the star to the nearest step and adds it to the star's index.
        fun getValueAt(
            partialView: PartialView,
            position: Float,
            clampedEventX: Float
        ): Float {
            val formatter = orCreateFormatter
            val valueInPercent = formatter?.format((clampedEventX - partialView.left) / partialView.width)
            val relativePercent =
                if (valueInPercent != null) valueInPercent.toFloat() else 0.0f
            // Rounds to the nearest multiple of position, for example 0.62 with step 0.5 gives
            // 1.24, rounded to 1, which is 0.5.
            val realPercent = (relativePercent / position).roundToInt() * position
            // The tag must be an Int star index, so tag 3 with 0.5 gives 2.5.
            val value = formatter!!.format((partialView.tag as Int) - (1 - realPercent))
            return value.toFloat()
        }

        fun isClick(
            downX: Float,
            downY: Float,
            currentEvent: MotionEvent
        ): Boolean {
            val eventDuration = (currentEvent.eventTime - currentEvent.downTime).toFloat()
            // A touch counts as a click only within 200 ms and 5 px on each axis.
            if (eventDuration > 200f) {
                return false
            }
            val differenceX = Math.abs(downX - currentEvent.x)
            val differenceY = Math.abs(downY - currentEvent.y)
            return differenceX <= 5f && differenceY <= 5f
        }

        fun clampToStep(value: Float, numStars: Int, stepSize: Float): Float {
            var value = value
            var endValue = value
            if (endValue < 0) {
                endValue = 0f
            }
            if (endValue > numStars) {
                endValue = numStars.toFloat()
            }
            // Clamping runs before rounding, so 3.7 with step 0.5 gives 7.4, rounded to 7, which
            // is 3.5.
            if (endValue % stepSize != 0f) {
                endValue = (endValue / stepSize).roundToInt() * stepSize
            }
            value = endValue
            return value
        }
    }
}
