package c4

import android.app.Activity
import common.WindowUtils

// The status-bar calls the language screen makes on itself.
fun Activity.setLightStatusBar() = WindowUtils.setLightStatusBar(this)

fun Activity.setDarkStatusBar() = WindowUtils.setDarkStatusBar(this)
