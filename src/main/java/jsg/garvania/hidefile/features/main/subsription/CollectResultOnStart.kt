/*
 * Shows the activity's network error message each time the shared flow emits, collecting only
 * while the activity is at least in the given lifecycle state.
 */
package jsg.garvania.hidefile.features.main.subsription

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import p4.IntentUtils

internal class CollectResultOnStart(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: SharedFlow<Unit>,
    private val subscriptionActivity: SubscriptionActivity,
) {
    suspend fun runSuspend() {
        // Suspends until the activity is destroyed, restarting collection each time the state is
        // reached again.
        activity.repeatOnLifecycle(state) {
            flow.collect {
                IntentUtils.showMessage(subscriptionActivity, subscriptionActivity.readNetworkErrorMessage())
            }
        }
    }
}
