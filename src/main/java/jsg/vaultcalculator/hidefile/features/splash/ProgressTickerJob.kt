/*
 * Suspends for the remaining totalMillis minus elapsedMillis, then starts the activity's
 * countDownTimer when it is non-null. A zero or negative remainder starts it at once.
 */
package jsg.vaultcalculator.hidefile.features.splash

import jsg.garvania.hidefile.features.splash.SplashActivity
import kotlinx.coroutines.delay

class ProgressTickerJob(
    private val totalMillis: Long,
    private val elapsedMillis: Long,
    private val activity: SplashActivity
) {
    suspend operator fun invoke() {
        delay(totalMillis - elapsedMillis)
        activity.countDownTimer?.start()
    }
}
