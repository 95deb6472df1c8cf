package fingerprint

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

/** Fingerprint unlock over [FingerprintManagerCompat]. */
@Suppress("DEPRECATION")
object FingerprintHelper {
    const val MODE_NO_HARDWARE = 0
    const val MODE_NOT_ENROLLED = 1
    const val MODE_READY = 2

    /** Reports whether a finger can unlock: no sensor (0), no enrolled finger (1) or ready (2). */
    fun listenLockMode(context: Context, onMode: (Int) -> Unit) {
        val manager = FingerprintManagerCompat.from(context)
        onMode(
            when {
                !manager.isHardwareDetected -> MODE_NO_HARDWARE
                !manager.hasEnrolledFingerprints() -> MODE_NOT_ENROLLED
                else -> MODE_READY
            }
        )
    }

    /**
     * Starts listening for a finger: [onHelp] for sensor hints, [onResult] true for a recognised
     * finger and false for an unknown one, [onError] on an error (true unless it was cancelled),
     * [onLockout] when too many tries locked the sensor.
     */
    fun authenticate(
        manager: FingerprintManagerCompat,
        cancellationSignal: CancellationSignal?,
        onHelp: (String) -> Unit,
        onResult: (Boolean) -> Unit,
        onError: (Boolean) -> Unit,
        onLockout: () -> Unit,
    ) {
        manager.authenticate(null, 0, cancellationSignal,
            object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                    onResult(true)
                }

                override fun onAuthenticationFailed() {
                    onResult(false)
                }

                override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                    onHelp(helpString?.toString() ?: "")
                }

                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                    if (errMsgId == LOCKOUT || errMsgId == LOCKOUT_PERMANENT) onLockout()
                    else onError(errMsgId != CANCELED)
                }
            }, null)
    }

    // FingerprintManager's error codes.
    private const val CANCELED = 5
    private const val LOCKOUT = 7
    private const val LOCKOUT_PERMANENT = 9
}
