/*
 * Warns about a wrong password using a layout that also covers fingerprint unlock. newInstance
 * stores the count in the fragment arguments. The setupContent override puts that count into the
 * message and lets OK dismiss the dialog.
 */
package app.garvania.hidefile.dialog

import com.example.base.fragment.argumentDelegate
import com.example.preference.AppPreferences
import databinding.DialogPasswordWrongWarningWithFingerprintBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import clicks.setOnClick

class PasswordWrongFingerprintDialog :
    BaseWarningDialog(R.layout.dialog_password_wrong_warning_with_fingerprint) {

    private val binding: DialogPasswordWrongWarningWithFingerprintBinding by viewBinding(
        DialogPasswordWrongWarningWithFingerprintBinding::bind
    )

    @Inject
    lateinit var appPreferences: AppPreferences

    private var count by argumentDelegate<Int>()

    override fun setupContent() {
        // The count is passed as the format argument of the string resource, so the text shows the
        // number given to newInstance.
        binding.tvMessage.text =
            getString(R.string.lock_message_password_count_with_fingerprint, count)
        binding.btnOK.setOnClick {
            dismiss()
        }
    }

    companion object PasswordWrongFingerprintFactory {
        fun newInstance(count: Int): PasswordWrongFingerprintDialog {
            return PasswordWrongFingerprintDialog().apply {
                this.count = count
            }
        }
    }
}
