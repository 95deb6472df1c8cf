package jsg.garvania.hidefile.features.main.subsription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits one second, then starts the subscription screen's animator if there is one. */
internal class DelayedAnimationStart(
    private val activity: SubscriptionActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Cancellation during this wait skips the start.
        delay(1000L)
        // Read after the wait, so an animator assigned meanwhile still starts.
        val anim = activity.animator
        if (anim != null) {
            anim.start()
        }
    }
}
