/*
 * Shows a permission help dialog with OK and Cancel buttons, and only OK runs the caller's
 * confirmAction.
 */
package app.garvania.hidefile.dialog

import com.example.base.BaseDialogFragment
import app.binding.DialogMessageBinding3 as DialogSupportPermissionBinding
import dramevik.photovideolocker.hidephotovideo.R
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.click

class SupportPermissionDialog : BaseDialogFragment(R.layout.dialog_support_permission) {

    private val binding by viewBinding(DialogSupportPermissionBinding::bind)

    var confirmAction: (() -> Unit)? = null

    override fun setupContent() {
        // No additional setup required.
    }

    override fun onDialogReady() {
        binding.btnOK.click {
            // The action runs before dismiss is requested, so it is called while the dialog is
            // still showing. Cancel dismisses without calling it.
            confirmAction?.invoke()
            dismiss()
        }
        binding.btnCancel.click { dismiss() }
    }

    companion object {
        fun newInstance() = SupportPermissionDialog()
    }
}
