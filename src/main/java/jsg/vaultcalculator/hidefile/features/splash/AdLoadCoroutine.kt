/*
 * Waits one second, then checks connectivity: with a network it logs a retry event and calls
 * loadCmp; without one it emits true on the view model's events and opens a connectivity settings
 * screen through the activity's result launcher.
 */
package jsg.vaultcalculator.hidefile.features.splash

import android.content.Intent
import android.os.Build
import android.provider.Settings
import kotlinx.coroutines.delay
import app.network.ConnectivityUtils

class AdLoadCoroutine(private val activity: SplashActivity) {
    suspend operator fun invoke() {

        delay(1000L)
        if (ConnectivityUtils.isNetworkAvailable(activity)) {
            activity.analyticsManager.logEvent("splash_retry_turn_on")
            activity.remoteConfigRepository.loadCmp()
        } else {
            activity.viewModel.events.emit(true)

            // The internet connectivity panel exists only from API 29, so older devices get the
            // full wireless settings screen.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
            } else {
                Intent(Settings.ACTION_WIRELESS_SETTINGS)
            }

            activity.resultLauncher.launch(intent)
        }
    }
}
