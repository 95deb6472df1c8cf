/*
 * Suspending coroutine body that collects a StateFlow of nullable values into a new
 * PriceStateHandler for the subscription activity.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class PriceFlowCollectBlock(
    private val flow: StateFlow<Any?>,
    private val subscriptionActivity: SubscriptionV2Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A StateFlow hands over its current value at once, so every restart rewrites the price
        // text even when nothing has changed.
        flow.collect(PriceStateHandler(subscriptionActivity))
    }
}
