/*
 * Row of digit slots for PIN-style entry, filled left to right. digitIndex marks the next empty
 * slot: setDigit fills it, deleteDigit empties the previous one and clear resets all. Filling the
 * last slot schedules a report of the joined digits to the PasswordListener 300 ms later on the
 * main thread, and detaching cancels that pending report. setDigitLength rebuilds the slots as
 * plain or hidden views.
 */
package jsg.garvania.hidefile.features.passwordsetting.custom

import ab.DigitView
import ab.PasswordListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import dramevik.photovideolocker.hidephotovideo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.example.base.StyleableIds

class PasswordFieldCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var listener: PasswordListener? = null

    private val digitViews = mutableListOf<DigitView>()
    /**
     * Ranges from 0 to digitLength; equal to digitLength means every slot is filled.
     */
    private var digitIndex = 0
    private var digitLength = 4

    private val scope = CoroutineScope(Dispatchers.Main)
    private var hidden = false

    /**
     * Joins each slot's text in slot order, e.g. slots 1, 2, 3, 4 give "1234".
     */
    private fun getDigits() = digitViews.fold("") { acc, view -> acc + view.getText() }

    init {
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Forced left-to-right so slot 0 stays on the left under RTL locales.
        layoutDirection = LAYOUT_DIRECTION_LTR
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.PasswordField,
            0,
            0
        ).apply {
            try {
                // Attribute 0 is the slot count (default 4); attribute 1 selects hidden slots
                // (default false).
                digitLength = getInteger(0, 4)
                hidden = getBoolean(1, false)
            } finally {
                recycle()
            }
        }

        setDigitLength(digitLength, hidden)
    }

    private fun createHiddenDigitView(): View {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.digit_hidden_password_custom, this, false)
        val layoutParams = view.layoutParams as? LayoutParams

        // Equal weights split the row evenly among the slots.
        layoutParams?.weight = 1f

        return view
    }

    private fun createDigitView(): View {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.digit_password_custom, this, false)
        val layoutParams = view.layoutParams as? LayoutParams

        layoutParams?.weight = 1f

        return view
    }

    fun clear() {
        digitIndex = 0
        digitViews.forEach { it.clear() }
    }

    fun deleteDigit() {
        if (digitIndex == 0) return
        // Step back first, since digitIndex points one past the last filled slot.
        digitIndex--
        digitViews[digitIndex].setText("")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels only the children, so a pending report is dropped while the scope stays usable
        // after reattaching.
        scope.coroutineContext.cancelChildren()
    }

    fun setDigit(value: Int) {
        // Input past the last slot is ignored until deleteDigit or clear frees one.
        if (digitIndex == digitLength) return

        digitViews[digitIndex].setText(value.toString())

        digitIndex++

        if (digitIndex == digitLength) {

            // Report the full password 300 ms after the last digit
            scope.launch {
                delay(300)
                // Digits are read after the delay, so a delete or clear within those 300 ms
                // changes what is reported.
                listener?.onComplete(getDigits())
            }
        }

    }

    fun setDigitLength(digitLength: Int, isHidden: Boolean = false) {
        removeAllViews()
        digitViews.clear()
        this@PasswordFieldCustom.digitLength = digitLength
        repeat(digitLength) {

            digitViews.add(
                DigitView(
                    (if (isHidden) createHiddenDigitView() else createDigitView()),
                    ""
                )
            )
            addView(digitViews[it].view)
        }
    }

    fun setListener(listener: PasswordListener) {
        this@PasswordFieldCustom.listener = listener
    }
}
