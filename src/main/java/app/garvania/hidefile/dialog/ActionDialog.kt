/*
 * Collects a title and a URL in a full-width dialog and hands control back through a no-argument
 * listener. setupContent focuses the title field, asks for the keyboard and attaches one shared
 * watcher to both fields. The watcher re-checks the OK button on every edit. The caller reads the
 * values through getTitleText and getUrlText.
 */
package app.garvania.hidefile.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import clicks.onClick
import com.example.base.BaseDialogFragment
import app.binding.DialogInputUrlBinding as DialogAddBookMarkBinding
import dramevik.photovideolocker.hidephotovideo.R
import by.kirich1409.viewbindingdelegate.viewBinding

class ActionDialog : BaseDialogFragment(R.layout.dialog_input_url) {

    var listener: (() -> Unit)? = null

    override fun isFullWidth(): Boolean = true

    private val binding: DialogAddBookMarkBinding by viewBinding(DialogAddBookMarkBinding::bind)

    override fun setupContent() {
        binding.titleInput.requestFocus()
        setAdjustPan()

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        }

        binding.titleInput.addTextChangedListener(watcher)
        binding.urlInput.addTextChangedListener(watcher)
    }

    override fun onDialogReady() {
        binding.btnOK.isEnabled = false
        // The listener runs before dismiss, so it can still read both fields through the getters.
        binding.btnOK.onClick {
            listener?.invoke()
            dismiss()
        }
        binding.btnCancel.onClick { dismiss() }
    }

    /**
     * OK is enabled only when both trimmed fields are non-empty. A title of three spaces trims to
     * empty, so OK stays disabled with the disabled background.
     */
    private fun updateButtonState() {
        val title = binding.titleInput.text.toString().trim()
        val url = binding.urlInput.text.toString().trim()
        if (title.isEmpty() || url.isEmpty()) {
            binding.btnOK.isEnabled = false
            binding.btnOK.setBackgroundResource(R.drawable.bg_all_text_view_oval_disable)
        } else {
            binding.btnOK.isEnabled = true
            binding.btnOK.setBackgroundResource(R.drawable.bg_all_text_view_oval_not_gradient)
        }
    }

    /**
     * Requests that the soft keyboard be shown for this dialog's window, alongside the focus on
     * the title field.
     */
    private fun setAdjustPan() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    fun getTitleText(): String = binding.titleInput.text.toString().trim()

    /**
     * The URL is trimmed and keeps its case, like the title.
     */
    fun getUrlText(): String = binding.urlInput.text.toString().trim()
}
