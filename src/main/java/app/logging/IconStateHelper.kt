package app.logging

import android.content.Context
import android.widget.TextView

/** Swaps an action button's top icon between its enabled and disabled art. */
object IconStateHelper {
    fun setButtonState(context: Context, view: TextView, enabledIcon: Int, disabledIcon: Int, enabled: Boolean) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, if (enabled) enabledIcon else disabledIcon, 0, 0)
    }

    fun setIcon(context: Context, view: TextView, enabledIcon: Int, disabledIcon: Int, enabled: Boolean) =
        setButtonState(context, view, enabledIcon, disabledIcon, enabled)
}
