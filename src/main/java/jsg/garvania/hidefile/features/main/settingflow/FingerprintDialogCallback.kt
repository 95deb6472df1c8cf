/*
 * Handles the dialog's Boolean result, and a false result does nothing. On success it first
 * enables the lock-app lifecycle and then starts the launcher with input 111.
 */
package jsg.garvania.hidefile.features.main.settingflow

import androidx.activity.result.ActivityResultLauncher

internal class FingerprintDialogCallback(
    private val fragment: SettingFragment,
    private val launcher: ActivityResultLauncher<Int>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = onFingerprintResult(p1)

    private fun onFingerprintResult(isSuccess: Boolean) {
        if (isSuccess) {
            // Exceptions from either call are caught and logged.
            try {
                fragment.lockAppLifecycle.setEnabled(true)
                launcher.launch(111)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
