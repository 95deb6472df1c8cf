package app.viewutil

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.util.Locale
import kotlin.math.sqrt

// More view, context and activity helpers the screens share, beside those in ViewExt.kt.

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.showIf(condition: Boolean) = setVisibleOrGone(condition)

fun View.visibleIf(condition: Boolean) = setVisibleOrGone(condition)

// Fades the view in (VISIBLE) or out (GONE at the end).
fun View.fadeVisibility(visible: Boolean, duration: Long = 300) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(duration).start()
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE; alpha = 1f }.start()
    }
}

@JvmName("fadeVisibilityOf")
fun fadeVisibility(view: View, visible: Boolean) = view.fadeVisibility(visible)

fun View.setVisibleAnimated(visible: Boolean) = fadeVisibility(visible)

fun View.animateTopVisibility(visible: Boolean) = slideFromTop(visible)

fun View.animateBottomVisibility(visible: Boolean) = slideVertically(visible)

// Hidden and not clickable until the delay has passed, then fades in over the duration.
fun View.showAfterDelay(delay: Long, duration: Long) {
    visibility = View.INVISIBLE
    isEnabled = false
    postDelayed({
        alpha = 0f
        visibility = View.VISIBLE
        isEnabled = true
        animate().alpha(1f).setDuration(duration).start()
    }, delay)
}

fun View.setClickDelay(delay: Long, duration: Long) = showAfterDelay(delay, duration)

fun TextView.enableMarquee() {
    ellipsize = TextUtils.TruncateAt.MARQUEE
    marqueeRepeatLimit = -1
    isSingleLine = true
    isSelected = true
}

fun LinearProgressIndicator.updateProgress(progress: Int) = setProgressCompat(progress)

// Re-attaches the adapter so every visible row binds afresh.
fun RecyclerView.refreshList(adapter: RecyclerView.Adapter<*>) {
    this.adapter = null
    this.adapter = adapter
}

fun RecyclerView.refreshLayout(adapter: RecyclerView.Adapter<*>) = refreshList(adapter)

fun RecyclerView.bindAdapter(adapter: RecyclerView.Adapter<*>) = refreshList(adapter)

fun RecyclerView.setupRecyclerView(adapter: RecyclerView.Adapter<*>) = refreshList(adapter)

fun refreshRecycler(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) = recyclerView.refreshList(adapter)

// Pixel gaps around each row: left, top, right, bottom.
fun RecyclerView.setSpacing(left: Float, top: Float, right: Float, bottom: Float) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(out: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            out.set(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        }
    })
}

fun density(context: Context): Float = context.resources.displayMetrics.density

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

@JvmName("showToastOf")
fun showToast(context: Context, message: String) = context.showToast(message)

fun Context.showToastWithDuration(message: String, duration: Int = Toast.LENGTH_SHORT) = showToast(message, duration)

fun Fragment.toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) {
    view.requestFocus()
    view.showKeyboard()
}

val Context.isRtl: Boolean @JvmName("isRtlValue") get() = DisplayUtils.isRtl(this)

fun Context.isRtl(): Boolean = DisplayUtils.isRtl(this)

@JvmName("isRtlOf")
fun isRtl(context: Context): Boolean = DisplayUtils.isRtl(context)

fun isRtlLayout(context: Context): Boolean = DisplayUtils.isRtl(context)

// The language the user chose in the app; empty on the first launch.
fun getLanguageCode(context: Context): String = util.LanguagePrefs.savedLanguageTags(context)

val Context.currentLanguage: String get() = DisplayUtils.currentLanguageCode(this)

fun getVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

fun Context.hasNavigationBar(): Boolean {
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    return id > 0 && resources.getBoolean(id)
}

@JvmName("hasNavigationBarOf")
fun hasNavigationBar(context: Context): Boolean = context.hasNavigationBar()

// Screen diagonal in inches.
fun screenSizeInches(context: Context): Double {
    val dm = context.resources.displayMetrics
    val w = dm.widthPixels / dm.xdpi.toDouble()
    val h = dm.heightPixels / dm.ydpi.toDouble()
    return sqrt(w * w + h * h)
}

fun Activity.setStatusBarColor(colorRes: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}

fun Activity.setNavigationBarColor(colorRes: Int) {
    window.navigationBarColor = ContextCompat.getColor(this, colorRes)
}

// Keeps the screen on while a file job runs.
fun Activity.applyWindowFlags() {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun Activity.clearWindowFlags() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun Activity.checkIfActivityAlive(block: () -> Unit) = util.ActivityUtils.checkIfActivityAlive(this, block)

fun Fragment.checkIfFragmentAttached(block: () -> Unit) {
    if (isAdded && context != null) block()
}

// True while a loading overlay covers the activity: back is then ignored.
fun FragmentActivity.shouldBlockBackPress(): Boolean =
    window.decorView.findViewWithTag<View>(LOADING_TAG) != null

private const val LOADING_TAG = "app.viewutil.loading"

// A full-screen progress overlay over the activity's content, e.g. while an ad loads.
fun Activity.showLoading() {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    if (content.findViewWithTag<View>(LOADING_TAG) != null) return
    val overlay = FrameLayout(this).apply {
        tag = LOADING_TAG
        isClickable = true
        setBackgroundColor(0x66000000)
        addView(ProgressBar(context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

fun Activity.hideLoading() {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    content.findViewWithTag<View>(LOADING_TAG)?.let { content.removeView(it) }
}

@JvmName("showLoadingOf")
fun showLoading(activity: Activity, show: Boolean) = if (show) activity.showLoading() else activity.hideLoading()

@JvmName("hideLoadingOf")
fun hideLoading(activity: Activity) = activity.hideLoading()

fun Context.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        Log.w("openUrl", "no app opens $url", e)
    }
}

fun Context.copyToClipboard(text: String) {
    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("text", text))
}

// "https://a.b/c/list.m3u8" gives "https://a.b/c".
fun String.baseUrl(): String = substringBeforeLast("/")

// 1536 gives "1.5 KB"; below 1 KB the bytes.
fun Long.formatFileSize(): String {
    if (this < 1024) return "$this B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var size = this / 1024.0
    var i = 0
    while (size >= 1024 && i < units.size - 1) { size /= 1024; i++ }
    return String.format(Locale.US, "%.1f %s", size, units[i])
}

fun logDebug(message: String) {
    Log.d("HideFile", message)
}

@JvmName("logDebugOf")
fun String.logDebug() = logDebug(this)
