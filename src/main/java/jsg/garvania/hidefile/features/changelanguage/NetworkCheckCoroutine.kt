/*
 * Runs one connectivity check for ChangeLanguageActivity on each network flow emission, comparing
 * the current availability with the activity's stored isNetworkOn.
 */
package jsg.garvania.hidefile.features.changelanguage

import app.viewutil.checkIfActivityAlive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.network.ConnectivityUtils

/**
 * After a short delay, logs network state transitions and reloads the
 * language list when connectivity comes back.
 */
internal class NetworkCheckCoroutine(
    private val activity: ChangeLanguageActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits one second first. This runs on the activity's job, so onDestroy cancelling that
        // job ends the wait.
        delay(1000L)
        activity.checkIfActivityAlive {
            val isAvailable = ConnectivityUtils.isNetworkAvailable(activity)
            if (isAvailable && !activity.isNetworkOn) {
                activity.analyticsManager.logEvent("network_off_to_on")
                activity.updateLanguageList()
            }
            if (!isAvailable && activity.isNetworkOn) {
                activity.analyticsManager.logEvent("network_on_to_off")
            }
            // Stored after both checks so each run compares against the previous result, e.g.
            // false then true logs network_off_to_on once.
            activity.isNetworkOn = isAvailable
        }
    }
}
