package jsg.garvania.hidefile.features.passwordsetting.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.binding.NumberPadNormalBinding

class InputNumberPadCustomNormal @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyle: Int = 0
) : InputNumberPadCustom(context, attrs, defStyle) {

    /**
     * Must stay above the button properties: their initializers trigger this inflation, which
     * attaches the layout to this view.
     */
    private val bindingLazy = lazy {
        NumberPadNormalBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private val binding: NumberPadNormalBinding get() = bindingLazy.value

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
     * setOnClick only works here, after the button properties above exist.
     */
    init {
        setOnClick()
    }
}
