package textutils

import androidx.core.text.HtmlCompat

/** The text of a note without its markup, for searching. */
fun toPlainText(text: String): String = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
