package utils

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat

object ViewStyleHelper {
    /** Enables or disables an action button and shows the matching icon above its label. */
    fun setIconState(context: Context, view: TextView, enabledIcon: Int, disabledIcon: Int, enabled: Boolean) {
        view.isEnabled = enabled
        view.setCompoundDrawablesWithIntrinsicBounds(
            null, ContextCompat.getDrawable(context, if (enabled) enabledIcon else disabledIcon), null, null
        )
    }
}
