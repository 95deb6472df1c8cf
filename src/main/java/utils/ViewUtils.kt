package utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat

object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Enables or disables [view] and shows the matching icon. */
    @JvmStatic
    fun setEnabledIcon(context: Context, view: ImageView, enabledIcon: Int, disabledIcon: Int, enabled: Boolean) {
        view.isEnabled = enabled
        view.setImageDrawable(ContextCompat.getDrawable(context, if (enabled) enabledIcon else disabledIcon))
    }

    /** The same for a text button, whose icon stands at its start. */
    fun setEnabledIcon(context: Context, view: android.widget.TextView, enabledIcon: Int, disabledIcon: Int, enabled: Boolean) {
        view.isEnabled = enabled
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(if (enabled) enabledIcon else disabledIcon, 0, 0, 0)
    }
}
