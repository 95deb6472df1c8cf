/*
 * Collector that answers each flow emission by passing the subscription activity and its error
 * message to IntentUtils.showToast.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import p4.IntentUtils
import kotlinx.coroutines.flow.FlowCollector

class ActionFlowHandler(
    private val subscriptionActivity: SubscriptionV2Activity
) : FlowCollector<Any> {

    /**
     * The cast makes Unit the only accepted value; any other value throws ClassCastException
     * before the toast call.
     */
    override suspend fun emit(value: Any) {
        value as Unit
        IntentUtils.showToast(
            subscriptionActivity,
            subscriptionActivity.getErrorMessage()
        )
    }
}
