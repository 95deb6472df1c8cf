/*
 * Reacts to a Boolean grant result, and a denial does nothing. On grant it enables the lock-app
 * lifecycle and launches the intent that IntentBuilder builds from the application context. After
 * the launch it disables app-open ads through AppOpenAdManager.
 */
package jsg.garvania.hidefile.features.main.settingflow

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.example.ads.admob.AppOpenAdManager
import util.IntentBuilder

internal class StoragePermissionCallback(
    private val fragment: SettingFragment,
    private val launcher: ActivityResultLauncher<Intent>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = onPermissionResult(p1)

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            fragment.lockAppLifecycle.setEnabled(true)
            val context = fragment.requireContext().applicationContext
            launcher.launch(IntentBuilder.createIntent(context))
            AppOpenAdManager.setAdEnabled(false)
        }
    }
}
