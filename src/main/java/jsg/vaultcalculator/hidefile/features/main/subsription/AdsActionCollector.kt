/*
 * Passes ad events on to SubscriptionV2Activity. A NavigationEventAction carrying either of the
 * two close-upgrade-premium actions calls navigateAfterClose. Every other value or action is
 * ignored.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import kotlinx.coroutines.flow.FlowCollector
import ads.event.AdEvent as AdsActionResult
import ads.ActionType as AdsAction

class AdsActionCollector(
    private val activity: SubscriptionV2Activity
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is AdsActionResult.NavigationEventAction) {
            when (value.action) {
                AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP, AdsAction.ACTION_CLOSE_UPGRADE_PREMIUM -> {
                    activity.navigateAfterClose()
                }

                else -> {}
            }
        }
    }
}
