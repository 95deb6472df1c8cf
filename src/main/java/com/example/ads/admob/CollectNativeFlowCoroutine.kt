/*
 * Emits AdStatus.Error once on the manager's initEvents, then returns.
 */
package com.example.ads.admob

import ads.event.AdStatus

internal suspend fun AdMobManager.collectNativeFlow() {
    initEvents.emit(AdStatus.Error)
}
