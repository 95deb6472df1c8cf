package clicks

import android.view.View

// Kotlin callers write ClickUtils.x(view) { } (imported under that name); the ClickUtils file
// class is reachable that way from Java only.
object ClickUtilsObject {
    fun onClick(view: View, block: (View) -> Unit) = view.setOnClick(block)

    fun setOnSafeClickListener(view: View, block: (View) -> Unit) = view.setOnClick(block)
}
