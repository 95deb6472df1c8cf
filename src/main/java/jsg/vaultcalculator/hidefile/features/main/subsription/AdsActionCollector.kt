package jsg.vaultcalculator.hidefile.features.main.subsription

import kotlinx.coroutines.flow.FlowCollector
import ads.AdsActionResult
import actions.AdsAction

class AdsActionCollector(
    private val activity: SubscriptionV2Activity
) : FlowCollector<AdsActionResult> {

    override suspend fun emit(value: AdsActionResult) {
        if (value is AdsActionResult.Action) {
            when (value.action) {
                AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP, AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM -> {
                    activity.navigateAfterClose()
                }

                else -> {}
            }
        }
    }
}
