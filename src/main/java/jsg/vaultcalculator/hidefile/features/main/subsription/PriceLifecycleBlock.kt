/*
 * Binds price-state collection to an activity's lifecycle: while the lifecycle is at least the
 * given state, PriceFlowCollectBlock runs and feeds PriceStateHandler.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class PriceLifecycleBlock(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: StateFlow<Any?>,
    private val subscriptionActivity: SubscriptionV2Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels collection below state and relaunches it on return; because
        // the flow is a StateFlow, each relaunch redraws the latest price at once. The call
        // suspends until the lifecycle is destroyed.
        activity.repeatOnLifecycle(state, PriceFlowCollectBlock(flow, subscriptionActivity))
    }
}
