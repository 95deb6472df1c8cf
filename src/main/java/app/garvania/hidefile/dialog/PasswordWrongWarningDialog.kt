/*
 * Tells the user how many wrong password attempts occurred: count goes into the title and
 * totalCount into the message. Both are read back from fragment arguments that newInstance writes.
 * OK simply dismisses the dialog, and no result is reported back to the caller.
 */
package app.garvania.hidefile.dialog

import com.example.base.BaseDialog
import com.example.base.fragment.argumentDelegate
import databinding.DialogPasswordWrongWarningBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import clicks.setOnClick

class PasswordWrongWarningDialog : BaseDialog(R.layout.dialog_password_wrong_warning) {

    private val binding: DialogPasswordWrongWarningBinding by viewBinding(DialogPasswordWrongWarningBinding::bind)

    private var count: Int by argumentDelegate()
    private var totalCount: Int by argumentDelegate()

    override fun updateViews() {
        binding.tvTitle.text = getString(R.string.lock_title_password_wrong_count, count)
        binding.tvMessage.text =
            getString(R.string.lock_message_total_password_wrong_count, totalCount)
    }

    override fun setupClickListeners() {
        binding.btnOK.setOnClick { dismiss() }
    }

    companion object PasswordWrongWarningFactory {
        /**
         * Use this factory rather than the constructor, because both counts exist only when they
         * are stored here before the dialog is shown.
         */
        fun newInstance(count: Int, totalCount: Int): PasswordWrongWarningDialog {
            return PasswordWrongWarningDialog().apply {
                this.count = count
                this.totalCount = totalCount
            }
        }
    }
}
