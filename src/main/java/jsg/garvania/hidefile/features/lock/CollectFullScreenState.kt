/*
 * Feeds full-screen ad events to a new FullScreenStateHandler; repeatOnLifecycle runs collection
 * only while activity is at least at state, cancelling below it and restarting on return.
 */
package jsg.garvania.hidefile.features.lock

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ads.event.AdEvent
import kotlinx.coroutines.flow.SharedFlow

suspend fun collectFullScreenState(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: SharedFlow<AdEvent>,
    lockActivity: LockActivity,
) {
    activity.repeatOnLifecycle(state) {
        flow.collect(FullScreenStateHandler(lockActivity))
    }
}
