package files

import androidx.core.content.FileProvider

/**
 * FileProvider keeps the folders it read for its authority across tests (one class loader), an
 * earlier test's app folders: a test that hands out its files calls this so they are found.
 */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
