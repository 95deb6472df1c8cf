/*
 * Shows a rename prompt prefilled with an existing name and hands the trimmed new name to
 * onConfirm. newInstance stores the current name, and onViewReady fills and selects it, disables
 * OK, and adds a watcher that re-enables OK only when the trimmed input is non-empty and differs
 * from that name. OK passes the trimmed text on and dismisses, and Cancel only dismisses.
 */
package app.garvania.hidefile.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import com.example.base.BaseDialog
import clicks.onClick
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.InputDialogBinding as DialogInputBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class InputDialog :
    BaseDialog(R.layout.input_dialog) {
    private val binding by viewBinding(DialogInputBinding::bind)
    /**
     * When newInstance got null, the field starts empty and any non-empty input counts as changed.
     */
    private var initialText: String? = null
    private var allowDismiss: Boolean = true

    var onConfirm: ((String) -> Unit)? = null

    companion object {
        fun newInstance(currentName: String?): InputDialog =
            InputDialog().also {
                it.initialText = currentName
            }
    }

    private fun updateOkButton(isDisable: Boolean) {
        if (isDisable) {
            binding.btnOK.isEnabled = false
            binding.btnOK.setBackgroundResource(R.drawable.bg_all_text_view_oval_disable)
        } else {
            binding.btnOK.isEnabled = true
            binding.btnOK.setBackgroundResource(R.drawable.bg_all_text_view_oval_not_gradient)
        }
    }

    override fun onViewReady() {
        // OK starts disabled because the prefilled text still equals initialText.
        updateOkButton(true)
        binding.messageText.text = getString(R.string.folder_button_rename)
        binding.inputText.apply {
            setText(initialText)
            selectAll()
            requestFocus()
        }

        adjustSoftInput()

        binding.inputText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Trimming first means "Photos " against initialText "Photos" counts as
                    // unchanged, and whitespace-only input becomes empty, so OK stays disabled in
                    // both cases.
                    val newText = s.toString().trim()
                    val isUnchanged = newText == initialText
                    val isDisable = newText.isEmpty() || isUnchanged
                    updateOkButton(isDisable)
                }

                override fun afterTextChanged(s: Editable) {
                }
            },
        )
    }

    override fun bindButtons() {
        binding.btnOK.onClick {
            // If onConfirm was never set, the tap only dismisses.
            onConfirm?.invoke(binding.inputText.text.toString().trim())
            dismiss()
        }
        binding.btnCancel.onClick { dismiss() }
    }

    override fun isDismissible() = allowDismiss

    private fun adjustSoftInput() {
        // Without a window yet, the safe calls make this a no-op.
        dialog
            ?.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
