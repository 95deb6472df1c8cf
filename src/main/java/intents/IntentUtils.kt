package intents

import android.content.Intent
import android.net.Uri

object IntentUtils {
    private const val APP_ID = "dramevik.photovideolocker.hidephotovideo"

    /** Opens this app's page in the store app. */
    fun rateAppIntent(): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$APP_ID"))
}
