/*
 * Abstract keypad frame: subclasses supply ten digit buttons and a delete button, then call
 * setOnClick to wire them. Every tap gives a short vibration and is forwarded to the
 * NumberPadListener from setListener; until one is set, taps only vibrate.
 */
package jsg.garvania.hidefile.features.passwordsetting.custom

import ab.NumberPadListener
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.logging.VibrationHelper
import com.example.base.StyleableIds

abstract class InputNumberPadCustom @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var listener: NumberPadListener? = null

    abstract val listNumberButton: List<TextView>
    abstract val buttonX: TextView

    private var styleType = 0

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.InputNumberPad,
            0,
            0
        ).apply {
            try {
                styleType = getInteger(0, 0)
            } finally {
                recycle()
            }
        }
    }

    fun setListener(listener: NumberPadListener) {
        this@InputNumberPadCustom.listener = listener
    }

    /**
     * Must run after the subclass has initialized listNumberButton and buttonX, so it cannot be
     * called from this class's own init block.
     */
    fun setOnClick() {
        listNumberButton.forEach { textView ->
            textView.setOnClickListener {
                VibrationHelper.INSTANCE.vibrateShort(context)
                // The digit comes from the button's label, so every label must parse as an Int or
                // toInt throws.
                listener?.onDigit(textView.text.toString().toInt())
            }
        }

        buttonX.setOnClickListener {
            VibrationHelper.INSTANCE.vibrateShort(context)
            listener?.onDelete()
        }
    }
}
