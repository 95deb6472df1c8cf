/*
 * Collects the given flow into a new IntroductionStateCollector built around the activity;
 * runCollect suspends while that collection runs.
 */
package jsg.vaultcalculator.hidefile.features.intro

import kotlinx.coroutines.flow.y_2

class IntroductionFlowCollector(
    private val flow: y_2<Any>,
    private val introductionActivity: IntroductionActivity,
) {

    suspend fun runCollect() {
        flow.collect(IntroductionStateCollector(introductionActivity))
    }
}
