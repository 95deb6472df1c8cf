package ui

import android.app.Activity
import common.WindowUtils

/** Edge to edge with a transparent status bar. */
fun Activity.setTransparentStatusBar() = WindowUtils.setupWindow(this)
