package p4

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.viewutil.showToast
import jsg.garvania.hidefile.App

object IntentUtils {
    @JvmStatic
    fun showToast(context: Context, message: String) = context.showToast(message)

    @JvmStatic
    fun showMessage(context: Context, message: String) = context.showToast(message)

    /** Opens this app's page in the store app. */
    @JvmStatic
    fun rateAppIntent(): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + App.instance().packageName))
}
