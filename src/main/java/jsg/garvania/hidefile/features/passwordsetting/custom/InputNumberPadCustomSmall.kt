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
     * Kept above the button properties, whose initializers first read it and so inflate and attach
     * the layout.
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
            binding.btn0,
            binding.btn1,
            binding.btn2,
            binding.btn3,
            binding.btn4,
            binding.btn5,
            binding.btn6,
            binding.btn7,
            binding.btn8,
            binding.btn9,
        )

    override val buttonX: TextView = binding.btnX

    /**
     * Wiring waits until now because the base init runs before these buttons are assigned.
     */
    init {
        setOnClick()
    }
}
