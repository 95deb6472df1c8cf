/*
 * Routes lock events to a PasswordStateHandler, collecting only while activity is at least in the
 * given lifecycle state and starting again each time it returns there.
 */
package jsg.garvania.hidefile.features.lock

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow

suspend fun collectPasswordState(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: SharedFlow<LockEvent>,
    lockActivity: LockActivity,
) {
    activity.repeatOnLifecycle(state) {
        flow.collect(PasswordStateHandler(lockActivity))
    }
}
