package app.viewutil

import dramevik.photovideolocker.hidephotovideo.R

// The layout of the app's own toast and its text view.
object ToastViewIds {
    val toastLayout: Int get() = R.layout.layout_custom_toast
    val toastText: Int get() = R.id.tvToastMessage
}
