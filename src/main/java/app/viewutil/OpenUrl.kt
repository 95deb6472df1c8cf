package app.viewutil

import android.content.Context
import android.view.View
import android.widget.TextView

fun openUrl(context: Context, url: String) = context.openUrl(url)

// The first subscription screen's names for the view helpers.
fun underline(view: TextView) = view.underline()

fun View.fadeInAfter(startOffset: Long, duration: Long) = fadeIn(startOffset, duration)
