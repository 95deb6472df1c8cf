package common

/** A note's text as one list row shows it: trimmed, its lines joined by spaces. */
object TextFormatter {
    fun format(text: String): String = text.trim().replace('\n', ' ')
}
