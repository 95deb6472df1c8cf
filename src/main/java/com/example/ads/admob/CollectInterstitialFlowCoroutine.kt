/*
 * Emits AdStatus.Idle once on the manager's initEvents, then returns.
 */
package com.example.ads.admob

import ads.event.AdStatus

internal suspend fun AdMobManager.collectInterstitialFlow() {
    initEvents.emit(AdStatus.Idle)
}
