package app.model

/** One key of the PIN pad: a digit, -1 (delete) or -2 (camera). */
data class KeypadKey @JvmOverloads constructor(
    val number: Int,
    val text: String? = null,
    val description: String? = null,
)
