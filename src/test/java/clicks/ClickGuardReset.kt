package clicks

/**
 * The app-wide click guard keeps its last click time across tests (one class loader), on an
 * earlier test's clock: a test calls this so its first click is let through.
 */
fun resetClickGuard() =
    ClickGuard::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, -1000L) }
