/*
 * Concrete keypad that inflates NumberPadBinding into itself and hands its ten digit buttons and
 * delete button to the base class.
 */
package jsg.garvania.hidefile.features.passwordsetting.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.binding.NumberPadBinding

class InputNumberPadCustomNormal @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyle: Int = 0
) : InputNumberPadCustom(context, attrs, defStyle) {

    /**
     * Forced by the listNumberButton initializer during construction, so the layout is inflated
     * and attached to this view once.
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
     * Sits after the property initializers because Kotlin runs them in textual order; placed
     * earlier, setOnClick would see uninitialized buttons.
     */
    init {
        setOnClick()
    }
}
