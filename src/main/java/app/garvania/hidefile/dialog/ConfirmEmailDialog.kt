/*
 * Shows an email string taken from the fragment arguments and calls onConfirm when OK is tapped,
 * then dismisses. create writes both arguments through argumentDelegate before the dialog is
 * returned.
 */
package app.garvania.hidefile.dialog

import androidx.core.view.isVisible
import clicks.clickUtils
import com.example.base.BaseDialogFragment
import com.example.base.fragment.argumentDelegate
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.DialogMessageBinding3 as DialogConfirmEmailBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class ConfirmEmailDialog : BaseDialogFragment(R.layout.dialog_message3) {
    private val binding by viewBinding(DialogConfirmEmailBinding::bind)
    /**
     * Both values live in the fragment arguments; create assigns them.
     */
    private var email by argumentDelegate<String>()
    private var isManual by argumentDelegate<Boolean>()

    var onConfirm: (() -> Unit)? = null

    /**
     * Same as assigning onConfirm directly; a later call replaces the earlier listener.
     */
    fun setOnSaveListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun setupContent() {
        // When isManual is false the message view is hidden, though its text is still set to the
        // email.
        binding.tvMessage.isVisible = isManual
        binding.tvMessage.text = email
    }

    override fun onDialogReady() {
        binding.btnOK.clickUtils {
            onConfirm?.invoke()
            dismiss()
        }
    }

    companion object {
        /**
         * Alias of create.
         */
        fun newInstance(email: String, isManual: Boolean) = create(email, isManual)

        fun create(email: String, isManual: Boolean): ConfirmEmailDialog {
            return ConfirmEmailDialog().apply {
                this.email = email
                this.isManual = isManual
            }
        }
    }
}
