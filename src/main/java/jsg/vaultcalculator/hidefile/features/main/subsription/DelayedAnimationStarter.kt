/*
 * Waits one second, then starts the activity's slider animator; the safe call does nothing if
 * sliderAnimator is still null.
 */
package jsg.vaultcalculator.hidefile.features.main.subsription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedAnimationStarter(
    private val activity: SubscriptionV2Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        activity.sliderAnimator?.start()
    }
}
