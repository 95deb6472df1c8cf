/*
 * Finishes the subscription screen through SubscriptionActivity whenever the shared flow emits
 * true, collecting only while the activity is at least in the given lifecycle state; false values
 * are ignored.
 */
package jsg.garvania.hidefile.features.main.subsription

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect

internal class CollectFlagOnStart(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: SharedFlow<Boolean>,
    private val subscriptionActivity: SubscriptionActivity,
) {
    suspend fun runSuspend() {
        // Suspends until the activity is destroyed, cancelling collection below the state and
        // restarting it each time the state is reached again.
        activity.repeatOnLifecycle(state) {
            flow.collect { shouldClose ->
                if (shouldClose) {
                    subscriptionActivity.finishSuccessfulRemoveAds()
                }
            }
        }
    }
}
