/*
 * Suspending coroutine body that collects a shared flow into a new ActionFlowHandler bound to the
 * subscription activity.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

class ActionFlowCollectBlock(
    private val flow: SharedFlow<Any>,
    private val subscriptionActivity: SubscriptionV2Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A SharedFlow collection never ends normally, so this call suspends until the calling
        // coroutine is cancelled.
        flow.collect(ActionFlowHandler(subscriptionActivity))
    }
}
