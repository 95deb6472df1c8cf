package util

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

// The language the user chose for the app (the application locales), as language tags; empty
// while none was chosen yet.
object LanguagePrefs {

    @JvmStatic
    fun savedLanguageTags(context: Context): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags()
        } else {
            AppCompatDelegate.getApplicationLocales().toLanguageTags()
        }

    @JvmStatic
    fun getLanguage(context: Context): String = savedLanguageTags(context)
}
