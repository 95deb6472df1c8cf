/*
 * Counts down the given milliseconds, ignoring its one-second ticks, and on finishing sets the
 * manager's consent state to false.
 */
package com.example.ads.admob

import android.os.CountDownTimer

internal class LoadTimeoutTimer(
    millisInFuture: Long,
    private val manager: AdMobManager
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Ignored...
    }

    override fun onFinish() {
        manager.consentState.value = false
    }
}
