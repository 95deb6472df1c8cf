package validation

/** Checks on file names. */
object NameUtils {
    /** Whether [name] can stand as a file name: no path or reserved characters, and an extension. */
    fun isRename(name: String): Boolean =
        name.isNotBlank() && !Regex("[\\\\/:*?\"<>|]").containsMatchIn(name) &&
            Regex("\\.[A-Za-z0-9]{2,5}$").containsMatchIn(name)
}
