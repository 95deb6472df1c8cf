package work

import androidx.work.impl.WorkManagerImpl

/**
 * WorkManager keeps its instance across tests (one class loader), tied to an earlier test's app:
 * a test calls this before and after so its app starts a WorkManager of its own.
 */
fun forgetWorkManager() {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
