package app.viewutil

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import util.LanguagePrefs

// Facts about the display and the locale the screens lay themselves out by.
object DisplayUtils {

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    // Height over width of the display, e.g. 2.0 for 2160 x 1080.
    @JvmStatic
    fun getScreenRatio(context: Context): Float {
        val dm = context.resources.displayMetrics
        return maxOf(dm.heightPixels, dm.widthPixels).toFloat() / minOf(dm.heightPixels, dm.widthPixels)
    }

    @JvmStatic
    fun hasNotch(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            activity.window.decorView.rootWindowInsets?.displayCutout != null

    // Language of the locale the context's resources use now.
    @JvmStatic
    fun currentLanguageCode(context: Context): String =
        context.resources.configuration.locales[0].language

    @JvmStatic
    fun getDeviceLanguageCode(context: Context): String = currentLanguageCode(context)

    // The language the user chose in the app; empty on the first launch.
    @JvmStatic
    fun getSavedPath(context: Context): String = LanguagePrefs.savedLanguageTags(context)
}
