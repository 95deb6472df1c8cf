/*
 * Vertical, centered composite of a PasswordFieldCustom above a keypad. Keypad digit and delete
 * events are routed into the field, and the field's completed password goes to onDone. Screen
 * density above 1.8 selects InputNumberPadCustomNormal and larger margins, otherwise
 * InputNumberPadCustomSmall and 15 dp margins. Both children are created lazily inside init after
 * the attributes are read, so they see the final digitCount and hidden.
 */
package jsg.garvania.hidefile.features.passwordsetting.custom

import ab.NumberPadListener
import ab.PasswordListener
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.viewutil.density
import app.viewutil.dpToPx
import com.example.base.StyleableIds

class PasswordInputCustom @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * The field receives the same attrs, then setDigitLength overrides its slot count and hidden
     * flag with this view's values.
     */
    private val passwordFieldLazy = lazy {
        // For example, density 2.0 gives 45 dp above and 35 dp below the field; density 1.5 gives
        // 15 dp on both sides.
        PasswordFieldCustom(context, attrs, defStyle).apply {
            (layoutParams as? LayoutParams)?.setMargins(
                0,
                dpToPx(context, if (density(context) > 1.8f) 45f else 15f),
                0,
                dpToPx(context, if (density(context) > 1.8f) 35f else 15f)
            )
            setDigitLength(this@PasswordInputCustom.digitCount, this@PasswordInputCustom.hidden)
        }
    }

    private val passwordFieldCustom: PasswordFieldCustom get() = passwordFieldLazy.value


    private val numberPadLazy = lazy {
         if (density(context) > 1.8f) InputNumberPadCustomNormal(
            context,
            attrs,
            defStyle
        ) else InputNumberPadCustomSmall(context, attrs, defStyle)
    }

    private val inputNumberPadCustom get() = numberPadLazy.value

    private var style = 0
    private var digitCount = 4
    var onDone: ((String) -> Unit)? = null

    private var hidden = false

    init {
        orientation = VERTICAL
        setHorizontalGravity(Gravity.CENTER)
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.PasswordInput,
            0,
            0
        ).apply {
            try {
                style = getInteger(0, 0)
                // Attribute 2 is the slot count (default 4) and attribute 1 the hidden flag
                // (default false).
                digitCount = getInteger(2, 4)
                hidden = getBoolean(1, false)

            } finally {
                recycle()
            }
        }

        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Adding order puts the field above the keypad; these calls also force both lazy children.
        addView(passwordFieldCustom)

        addView(inputNumberPadCustom)

        setupListeners()
    }

    private fun setupListeners() {
        inputNumberPadCustom.setListener(object : NumberPadListener {
            override fun onDigit(value: Int) {
                passwordFieldCustom.setDigit(value)
            }

            override fun onDelete() {
                passwordFieldCustom.deleteDigit()
            }
        })
        passwordFieldCustom.setListener(object : PasswordListener {
            // onDone is read only when the password completes, so it can be assigned any time
            // before the last digit.
            override fun onComplete(password: String) {
                (onDone?.invoke(password))
            }
        })
    }

    fun clearPassword() {
        passwordFieldCustom.clear()
    }
}
