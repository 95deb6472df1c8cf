/*
 * Collects actionFlow while the activity is at least in the given lifecycle state, and may send
 * the user to the hesitant screen on each emission. Collection is cancelled when the state is left
 * and starts again when it is re-entered.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

class LifecycleSubscriptionJob(
    private val activity: AppCompatActivity,
    private val lifecycleEvent: Lifecycle.State,
    private val actionFlow: SharedFlow<Unit>,
    private val subscriptionActivity: SubscriptionV2Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(lifecycleEvent) {
            actionFlow.collect {
                // Redirect to the hesitant screen during the first launches
                if (subscriptionActivity.hesitantShown &&
                    subscriptionActivity.isBeforeMain &&
                    subscriptionActivity.appPreferences.launchCount < 2
                ) {
                    SubscriptionHesitantActivity.start(subscriptionActivity)
                    // Finishing after the start makes the hesitant screen replace this one, so
                    // going back does not return here.
                    subscriptionActivity.finish()
                }
            }
        }
    }
}
