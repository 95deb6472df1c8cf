/*
 * Suspending coroutine body that collects a shared flow into an AdsActionCollector built for the
 * subscription activity; RepeatOnLifecycleBlock launches it.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

class FlowCollectBlock(
    private val flow: SharedFlow<Any>,
    private val subscriptionActivity: SubscriptionV2Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new collector is created on each invoke, so each lifecycle restart starts with a fresh
        // one.
        flow.collect(AdsActionCollector(subscriptionActivity))
    }
}
