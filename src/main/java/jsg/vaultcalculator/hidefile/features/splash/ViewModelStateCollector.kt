/*
 * Runs a FlagFlowCollector over the flow through repeatOnLifecycle. This restarts collection each
 * time the activity reaches the given state and cancels it when the activity drops below that
 * state.
 */
package jsg.vaultcalculator.hidefile.features.splash

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ViewModelStateCollector(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val splashActivity: SplashActivity
) {
    suspend operator fun invoke() {
        val flagFlowCollector = FlagFlowCollector(flow, splashActivity = splashActivity)
        // Suspends until the activity is destroyed.
        activity.repeatOnLifecycle(
            state,
            flagFlowCollector
        )
    }
}
