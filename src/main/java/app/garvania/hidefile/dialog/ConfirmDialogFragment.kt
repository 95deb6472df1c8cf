/*
 * Shows a message with OK and Cancel buttons; OK runs the optional onConfirm callback and then
 * closes, while Cancel only closes.
 */
package app.garvania.hidefile.dialog

import app.binding.DialogMessageBinding3 as DialogConfirmBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.setSafeClick
import com.example.base.BaseDialogFragment
import com.example.base.fragment.argumentDelegate
import dramevik.photovideolocker.hidephotovideo.R

class ConfirmDialogFragment : BaseDialogFragment(R.layout.dialog_message3) {
    private val binding by viewBinding(DialogConfirmBinding::bind)
    private var message by argumentDelegate<String>()
    /**
     * This is a plain field rather than an argument, so the caller sets it after create, and a
     * recreated fragment starts with it null.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onDialogReady() {
        binding.btnOK.setSafeClick {
            onConfirm?.invoke()
            dismiss()
        }
        binding.btnCancel.setSafeClick { dismiss() }
    }

    override fun setupContent() {
        binding.tvMessage.setText(message)
    }

    companion object {
        fun create(message: String) = ConfirmDialogFragment().also {
            it.message = message
        }
    }
}
