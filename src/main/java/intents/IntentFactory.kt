package intents

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Intents the storage-permission flow starts. */
object IntentFactory {

    /** The system page where the user grants this app access to all files (Android 11+). */
    fun allFilesAccessIntent(context: Context): Intent =
        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.packageName))

    /** Brings the app's screen that asked for access back to the front, closing the settings page above it. */
    fun appSettingsIntent(context: Context): Intent {
        var base = context
        while (base !is Activity && base is ContextWrapper) base = base.baseContext
        return Intent(context, base.javaClass)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    /** Shares one vault file (a content uri) with another app. */
    fun createIntent(uri: Uri, type: String = "video/*"): Intent =
        Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
