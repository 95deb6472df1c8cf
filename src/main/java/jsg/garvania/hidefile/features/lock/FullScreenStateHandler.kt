/*
 * Handles full-screen ad events for the lock screen; only a navigation event carrying
 * ACTION_INPUT_PASSWORD_SUCCESS has an effect, logging and then calling navigateAfterUnlock on the
 * activity.
 */
package jsg.garvania.hidefile.features.lock

import ads.event.AdEvent
import ads.ActionType
import kotlinx.coroutines.flow.FlowCollector
import app.viewutil.logDebug

class FullScreenStateHandler(
    private val activity: LockActivity,
) : FlowCollector<AdEvent> {

    override suspend fun emit(state: AdEvent) {
        when (val actualState = state) {
            is AdEvent.NavigationEventAction -> {
                // Other navigation actions and every other event type are ignored, so unlock
                // navigation starts only when this action arrives.
                when (actualState.action) {
                    ActionType.ACTION_INPUT_PASSWORD_SUCCESS -> {
                        "LOCK SCREEN: add full screen flow completed".logDebug()
                        activity.navigateAfterUnlock()
                    }

                    else -> {}
                }
            }

            else -> {
                // No implementation
            }
        }
    }
}
