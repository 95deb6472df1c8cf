/*
 * Concrete keypad built from NumberPadBinding, inflated into this frame, exposing its digit
 * buttons and delete button to the base class.
 */
package jsg.garvania.hidefile.features.passwordsetting.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.binding.NumberPadBinding

class InputNumberPadCustomSmall @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyle: Int = 0
) : InputNumberPadCustom(context, attrs, defStyle) {

    /**
     * First read by the listNumberButton initializer while constructing, which inflates the layout
     * and attaches it to this view.
     */
    private val bindingLazy = lazy {
        NumberPadBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private val binding: NumberPadBinding get() = bindingLazy.value

    override val listNumberButton: List<TextView> =
        listOf(
            binding.button0,
            binding.button1,
            binding.button2,
            binding.button3,
            binding.button4,
            binding.button5,
            binding.button6,
            binding.button7,
            binding.button8,
            binding.button9,
        )

    override val buttonX: TextView = binding.buttonX

    /**
     * Must follow the property initializers, which run in order, so that setOnClick wires buttons
     * that already exist.
     */
    init {
        setOnClick()
    }
}
