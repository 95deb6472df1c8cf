package utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The loading cover shown over an activity while a full-screen ad loads or is on screen. */
object AdActivityHelper {
    private const val TAG = "ad_loading_cover"

    fun setLoadingVisible(activity: Activity) {
        val root = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        if (root.findViewWithTag<View>(TAG) != null) return
        val cover = FrameLayout(activity).apply {
            tag = TAG
            isClickable = true
            setBackgroundColor(0x99000000.toInt())
            addView(ProgressBar(activity), FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
        }
        root.addView(cover, FrameLayout.LayoutParams(-1, -1))
    }

    fun showLoading(activity: Activity) = setLoadingVisible(activity)

    fun hideLoading(activity: Activity) {
        val root = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        root.findViewWithTag<View>(TAG)?.let { root.removeView(it) }
    }
}

fun Activity.showLoading() = AdActivityHelper.setLoadingVisible(this)

fun Activity.hideLoading() = AdActivityHelper.hideLoading(this)
