package biometric

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

/** Whether the device has fingerprint hardware and whether a fingerprint is enrolled. */
class BiometricStatus private constructor(private val available: Boolean, private val enrolled: Boolean) {
    fun isAvailable() = available
    fun isEnrolled() = enrolled

    companion object {
        @Suppress("DEPRECATION")
        fun check(context: Context, @Suppress("UNUSED_PARAMETER") strong: Boolean): BiometricStatus {
            val manager = FingerprintManagerCompat.from(context)
            val available = manager.isHardwareDetected
            return BiometricStatus(available, available && manager.hasEnrolledFingerprints())
        }
    }
}
