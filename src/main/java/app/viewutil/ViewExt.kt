/*
 * Small extension helpers for views, contexts, fragments, progress bars and lists: toggling
 * visibility, setting margins, size and padding, converting dp to pixels, animating views in and
 * out, showing the keyboard or a custom toast, and capturing a view into a bitmap. Each helper
 * acts directly on its receiver and returns at once, except the animation and listener helpers,
 * whose effect lands later in a callback. The one piece of shared state is the file-level click
 * timestamp, which every debounced listener reads and writes.
 */
package app.viewutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.LinearProgressIndicator

// Helper function to underline TextView
fun TextView.underline() {
    // OR-ing the flag keeps any existing paint flags, such as strike-through, while adding the
    // underline.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

// Extension function: View.setMarginsForLayoutDirection(Int, Int, Int, Int)
fun View.setMarginsForLayoutDirection(start: Int, top: Int, end: Int, bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    // In right-to-left layouts, start is the right edge, so start and end are swapped before they
    // reach the absolute left/right setter.
    if (DisplayUtils.isRtl(context)) {
        params?.setMargins(end, top, start, bottom)
    } else {
        params?.setMargins(start, top, end, bottom)
    }
    layoutParams = params
    requestLayout()
}

// Extension function: LinearProgressIndicator.setProgressCompat(Int)
fun LinearProgressIndicator.setProgressCompat(progress: Int) {
    // The animated overload only exists from API 24 (N); older devices jump to the value without
    // animation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        setProgress(progress, true)
    } else {
        setProgress(progress)
    }
}

// Extension function: View.setSize(Int, Int)
fun View.setSize(width: Int, height: Int) {
    // Assumes the view already has layout params, as it does once added to a parent; the values
    // are raw pixels.
    val lp = layoutParams
    lp.width = width
    lp.height = height
    layoutParams = lp
    requestLayout()
}

// Extension function: View.show()
fun View.show() {
    visibility = View.VISIBLE
}

// Extension function: View.hide()
fun View.hide() {
    visibility = View.GONE
}

// Extension function: View.setVisibleOrGone(Boolean)
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

// Extension function: View.makeInvisible()
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

// Extension function: View.setVisibleOrInvisible(Boolean)
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

// Extension function: View.fadeIn(Long, Long)
fun View.fadeIn(startOffset: Long, duration: Long) {
    val animation = AlphaAnimation(0.0f, 1.0f).apply {
        this.startOffset = startOffset
        this.duration = duration
        // fillAfter keeps the final alpha of 1 after the animation ends; the view's visibility
        // property is never changed here.
        this.fillAfter = true
    }
    startAnimation(animation)
}

fun Context.dpToPx(dp: Float): Int {
    // Multiplies by the display density, and toInt truncates: 10.3 dp at density 1.5 gives 15.45,
    // which becomes 15 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    ).toInt()
}

// Extension function: View.dpToPx(Float)
fun View.dpToPx(dp: Float): Int {
    return context.dpToPx(dp)
}

// Extension function: View.applyBottomInsetPadding()
fun View.applyBottomInsetPadding() {
    // The listener replaces left, top and right padding with 0 and sets only the bottom one, and
    // it returns the insets unchanged so they are not consumed.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        setPadding(0, 0, 0, insets.systemWindowInsetBottom)
        insets
    }
}

// Extension function: View.hideKeyboard()
fun View.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setMarginsDp(left: Float?, top: Float?, right: Float?, bottom: Float?) {
    // Views whose params carry no margins are left untouched. A null argument keeps that side's
    // current margin, and each non-null value is converted from dp.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        if (left != null) params.leftMargin = dpToPx(left)
        if (top != null) params.topMargin = dpToPx(top)
        if (right != null) params.rightMargin = dpToPx(right)
        if (bottom != null) params.bottomMargin = dpToPx(bottom)
        layoutParams = params
    }
}

// Extension function: RecyclerView.scrollToTopOnAdapterChange(RecyclerView.Adapter<*>)
fun RecyclerView.scrollToTopOnAdapterChange(adapter: RecyclerView.Adapter<*>) {
    // A one-shot observer: the first data change of any kind scrolls to position 0 and then
    // unregisters, so later updates keep the user's scroll position.
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            scrollToPosition(0)
            adapter.unregisterAdapterDataObserver(this)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            scrollToPosition(0)
            adapter.unregisterAdapterDataObserver(this)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            scrollToPosition(0)
            adapter.unregisterAdapterDataObserver(this)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            scrollToPosition(0)
            adapter.unregisterAdapterDataObserver(this)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            scrollToPosition(0)
            adapter.unregisterAdapterDataObserver(this)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            scrollToPosition(0)
            adapter.unregisterAdapterDataObserver(this)
        }
    })
}

// Extension function: View.setDebouncedClickListener(() -> Unit)
fun View.setDebouncedClickListener(block: () -> Unit) {
    // Every debounced listener goes through the same file-level timestamp.
    this.setOnClickListener { debouncedClick(block, this) }
}

// Private variable to track the last click time
private var lastClickTime: Long = 0

// Private function to handle the debounced click logic
private fun debouncedClick(onClick: () -> Unit, view: View) {
    val currentTime = SystemClock.elapsedRealtime()
    // The window starts when the previous handler finished: if a handler ends at 1050 ms, a click
    // at 1400 ms (350 ms later) is dropped, and one at 1600 ms runs.
    if (currentTime - lastClickTime < 500) {
        return
    }
    onClick()
    lastClickTime = SystemClock.elapsedRealtime()
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
    val inflater =
        getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val layout: View = inflater.inflate(ToastViewIds.toastLayout, null)
    val text = layout.findViewById<TextView>(ToastViewIds.toastText)
    text.text = message
    val toast = Toast(this)
    toast.duration = duration
    toast.view = layout
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // With bottom gravity, the offset is measured up from the bottom edge; integer division gives
    // 1920 / 12 * 2 = 320 px on a 1920 px tall display.
    toast.setGravity(Gravity.BOTTOM, 0, wm.defaultDisplay.height / 12 * 2)
    toast.show()
}

// Extension function: View.showKeyboard()
fun View.showKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT asks for the keyboard without forcing it, and the view normally needs focus
    // for the request to take effect.
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.showToastAtMiddle(message: String) {
    val inflater =
        getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val layout: View = inflater.inflate(ToastViewIds.toastLayout, null)
    val text = layout.findViewById<TextView>(ToastViewIds.toastText)
    text.text = message
    val toast = Toast(this)
    toast.duration = Toast.LENGTH_LONG
    toast.view = layout
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Half the display height above the bottom edge, such as 960 px on a 1920 px display, puts the
    // toast near the vertical centre.
    toast.setGravity(Gravity.BOTTOM, 0, wm.defaultDisplay.height / 2)
    toast.show()
}

fun View.slideVertically(visible: Boolean, duration: Long = 200) {
    val isVisible = getVisibility() == View.VISIBLE
    // Returns early when the view is already in the requested state; a GONE view counts as not
    // visible, so asking to hide it does nothing.
    if (visible == isVisible) {
        return
    }
    // Y deltas are in pixels relative to the view's own position: showing slides up from one full
    // height below, and hiding slides down by the same amount.
    val animate = TranslateAnimation(
        0f,  // fromXDelta
        0f,  // toXDelta
        if (visible) height.toFloat() else 0f,  // fromYDelta
        if (visible) 0f else height.toFloat()
    ) // toYDelta

    animate.duration = duration

    animate.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            // Visibility changes only once the animation ends, and hiding leaves the view
            // INVISIBLE, so it keeps its layout space.
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })

    startAnimation(animate)
}

fun View.slideFromTop(visible: Boolean, duration: Long = 200) {
    val isVisible = getVisibility() == View.VISIBLE
    if (visible == isVisible) {
        return
    }
    // Negated heights mirror slideVertically: the view enters from one full height above and
    // leaves upward.
    val animate = TranslateAnimation(
        0f,  // fromXDelta
        0f,  // toXDelta
        if (visible) -height.toFloat() else 0f,  // fromYDelta
        if (visible) 0f else -height.toFloat()
    ) // toYDelta

    animate.duration = duration

    animate.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })

    startAnimation(animate)
}

fun ViewGroup.captureBitmap(height: Int): Bitmap {
    // Uses the view's current width with the caller's height; the canvas clips anything drawn
    // below that height. RGB_565 has no alpha and uses 2 bytes per pixel, and a zero width or
    // height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    draw(Canvas(bitmap))
    return bitmap
}

// Fragment extension function: showFragmentToast(String)
fun Fragment.showFragmentToast(message: String) {
    // requireContext throws if the fragment is not attached, so only call this while the fragment
    // is added.
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
}
