/*
 * Offers one button that composes a recovery email holding the stored password, hands it to a mail
 * app the user picks, and then closes the dialog. The message text combines the app version with a
 * fixed suffix, a y/n flag for fingerprint mode, and a code built by wrapping the password in
 * digits from randomCode.
 */
package app.garvania.hidefile.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.example.preference.AppPreferences
import databinding.DialogForgotPasswordBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import kotlin.random.Random
import app.viewutil.getVersionName
import clicks.setOnClick
import app.viewutil.showToast

class ForgotPasswordDialog : BaseLockDialog(R.layout.dialog_forgot_password) {
    /**
     * This field is injected and must be filled before the button is tapped, because
     * sendRecoveryEmail reads the password and the fingerprint mode from it.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    private val binding: DialogForgotPasswordBinding by viewBinding(DialogForgotPasswordBinding::bind)

    override fun setupContent() {
        binding.btnForgotPassword.setOnClick {
            sendRecoveryEmail()
            dismiss()
        }
    }

    private fun sendRecoveryEmail() {
        // The password is wrapped in random digits on both sides
        val code = randomCode(51) + appPreferences.password + randomCode(61)
        val appInfo = "${getVersionName(requireContext())}-v5.6"
        val fingerprintMode = if (appPreferences.isFingerPrintMode) "y" else "n"
        // For example, with version name 2.0 and fingerprint mode on, this reads "Verification
        // Code (2.0-v5.6y): " followed by 51 digits, the password and 61 digits.
        val content = "Verification Code ($appInfo$fingerprintMode): $code"
        val mailContent = getString(R.string.lock_subject_mail_forgot_password) + "\n\n" + content
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            type = "message/rfc822"
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@contact.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lock_title_mail_forgot_password))
            putExtra(Intent.EXTRA_TEXT, mailContent)
        }
        // When startActivity throws ActivityNotFoundException, only a toast appears; setupContent
        // still dismisses the dialog afterwards.
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (e: ActivityNotFoundException) {
            requireContext().showToast("Error")
        }
    }

    /**
     * Returns exactly length characters, each one a digit drawn from 0 to 9 inclusive.
     */
    private fun randomCode(length: Int) = buildString {
        repeat(length) {
            append(Random.nextInt(0, 10))
        }
    }
}
