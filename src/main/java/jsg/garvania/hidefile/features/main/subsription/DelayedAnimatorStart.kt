package jsg.garvania.hidefile.features.main.subsription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Starts the activity's animator, if any, after a one-second pause
private class DelayedAnimatorStart(
    private val activity: SubscriptionHesitantActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay suspends, so cancelling the scope within the second skips the start.
        delay(1000L)
        SubscriptionHesitantActivity.getAnimatorStatic(activity)?.start()
    }
}
