package biometric

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/** Opens the system's fingerprint enrolment; answers 111 once a fingerprint is enrolled. */
class FingerPrintContract(private val context: Context) : ActivityResultContract<Void?, Int?>() {
    override fun createIntent(context: Context, input: Void?): Intent =
        Intent(Settings.ACTION_FINGERPRINT_ENROLL)

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        val status = BiometricStatus.check(context, false)
        return if (status.isEnrolled()) 111 else resultCode
    }
}
