/*
 * Collector that calls the activity's navigateAfterClose when a true flag arrives.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import kotlinx.coroutines.flow.FlowCollector

class TrialFlagHandler(
    private val subscriptionActivity: SubscriptionV2Activity
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A false value does nothing; a non-Boolean value throws ClassCastException.
        if (value as Boolean) {
            subscriptionActivity.navigateAfterClose()
        }
    }
}
