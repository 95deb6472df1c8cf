/*
 * Suspend function object that hands an ActionFlowCollectBlock, built from the action flow and
 * subscription activity, to repeatOnLifecycle for the given lifecycle state.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

class LifecycleCollectJob(
    private val activity: AppCompatActivity,
    private val lifecycleEvent: Lifecycle.State,
    private val actionFlow: SharedFlow<Unit>,
    private val subscriptionActivity: SubscriptionV2Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block runs each time the lifecycle reaches lifecycleEvent and is cancelled when it
        // drops below. This call suspends until the lifecycle is destroyed.
        activity.repeatOnLifecycle(
            lifecycleEvent,
            ActionFlowCollectBlock(actionFlow, subscriptionActivity)
        )
    }
}
