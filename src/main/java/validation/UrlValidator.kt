package validation

import android.util.Patterns

/** Whether typed text is a web address without a scheme, e.g. "example.com/page". */
object UrlValidator {
    fun isValid(text: String): Boolean =
        !text.contains(' ') && text.contains('.') && Patterns.WEB_URL.matcher(text).matches()
}
