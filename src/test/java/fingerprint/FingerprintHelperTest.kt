package fingerprint

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class FingerprintHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val device: ShadowFingerprintManager = Shadow.extract(context.getSystemService(FingerprintManager::class.java))

    private fun start(results: MutableList<String>) {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        device.setIsHardwareDetected(true)
        device.setHasEnrolledFingerprints(true)
        FingerprintHelper.authenticate(
            FingerprintManagerCompat.from(context), CancellationSignal(), { },
            { results += "result $it" }, { results += "error $it" }, { results += "lockout" })
    }

    @Test
    fun recognisedFingerUnlocksAndUnknownOneFails() {
        val results = mutableListOf<String>()
        start(results)
        device.authenticationFails()
        device.authenticationSucceeds()
        assertEquals(listOf("result false", "result true"), results)
    }

    @Test
    fun modeIsReadyOnlyWithAnEnrolledFinger() {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        device.setIsHardwareDetected(true)
        device.setHasEnrolledFingerprints(false)
        val modes = mutableListOf<Int>()
        FingerprintHelper.listenLockMode(context as Context) { modes += it }
        device.setHasEnrolledFingerprints(true)
        FingerprintHelper.listenLockMode(context) { modes += it }
        assertEquals(listOf(1, 2), modes)
    }
}
