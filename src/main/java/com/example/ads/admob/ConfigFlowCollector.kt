/*
 * Emits an idle status on the manager's initialization event flow when invoked.
 */
package com.example.ads.admob

import ads.event.AdStatus

internal class ConfigFlowCollector(
    private val manager: AdMobManager
) {
    suspend operator fun invoke() {
        manager.initEvents.emit(AdStatus.Idle)
    }
}
