/*
 * Collects the flow only while the activity is at least the given lifecycle state, starting a
 * fresh IntroductionFlowCollector each time it enters that state and cancelling it when it leaves.
 */
package jsg.vaultcalculator.hidefile.features.intro

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.y_2

class IntroductionLifecycleCollector(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: y_2<Any>,
    private val introductionActivity: IntroductionActivity,
) {

    suspend fun runCollect() {
        activity.repeatOnLifecycle(state) {
            IntroductionFlowCollector(flow, introductionActivity).runCollect()
        }
    }
}
