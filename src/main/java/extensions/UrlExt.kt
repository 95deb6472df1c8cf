package extensions

/** The address up to, not including, its last "/". */
fun String.baseUrl(): String = substringBeforeLast("/")
