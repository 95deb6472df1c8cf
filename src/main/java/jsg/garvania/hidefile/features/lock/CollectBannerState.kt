/*
 * Feeds banner ad states to a new BannerStateHandler for lockActivity, collecting only while
 * activity is at least in the given lifecycle state and restarting on re-entry.
 */
package jsg.garvania.hidefile.features.lock

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ads.event.AdState
import kotlinx.coroutines.flow.SharedFlow

suspend fun collectBannerState(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: SharedFlow<AdState>,
    lockActivity: LockActivity,
) {
    activity.repeatOnLifecycle(state) {
        flow.collect(BannerStateHandler(lockActivity))
    }
}
