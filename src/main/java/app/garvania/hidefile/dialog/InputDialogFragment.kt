/*
 * Shows a dialog that asks for a folder name, starts with the current name filled in and selected,
 * and checks the name before calling back. While the user types, the OK button stays disabled if
 * the trimmed text is empty or equals the starting name. On OK, the name is rejected if
 * ImageLoader.hasInvalidChars flags it or if a folder in listFolder already has it, and the error
 * shows in tvInputError. Otherwise listener runs and the dialog closes, so the caller reads
 * inputText from inside listener.
 */
package app.garvania.hidefile.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import clicks.setSafeClickListener
import com.example.base.BaseDialogFragment
import com.example.base.fragment.argumentDelegate
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.InputDialogBinding as DialogInputBinding
import jsg.vaultcalculator.hidefile.domain.data.FolderModel
import image.ImageLoader
import by.kirich1409.viewbindingdelegate.viewBinding

class InputDialogFragment() : BaseDialogFragment(R.layout.dialog_input) {

    private val binding: DialogInputBinding by viewBinding(DialogInputBinding::bind)

    private var message: String by argumentDelegate()

    private var listFolder: List<FolderModel> by argumentDelegate()

    private var folderName: String? = null
    override fun isFullWidth() = true
    var listener: (() -> Unit)? = null
    /**
     * Trimmed, so "  Trip " reads as "Trip"; the validation and the caller both see this value.
     */
    val inputText: String
        get() = binding.inputText.text.toString().trim()

    companion object {
        fun newInstance(message: String, folderName: String?, listFolder: List<FolderModel>) =
            InputDialogFragment().apply {
                this.message = message
                this.folderName = folderName
                this.listFolder = listFolder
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

    private fun showError(message: String) {
        binding.tvInputError.text = message
        binding.tvInputError.visibility = View.VISIBLE
    }

    override fun setupContent() {
        // The text set below equals folderName, or is empty when folderName is null, so the button
        // must start disabled to match the rule in onTextChanged.
        updateOkButton(true)
        binding.messageText.text = message
        binding.inputText.apply {
            setText(folderName)
            selectAll()
            requestFocus()
            setSoftInputMode()
        }
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val input = charSequence.toString().trim()
                // With folderName "Photos", typing "Photos " trims to "Photos" and keeps OK
                // disabled, while "Photos2" enables it.
                updateOkButton(input.isEmpty() || input == folderName)
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    override fun onDialogReady() {
        binding.btnOK.setSafeClickListener {
            val name = inputText
            // The characters are checked first, so a name that is both invalid and taken shows
            // only the special-characters message.
            if (ImageLoader.hasInvalidChars(name)) {
                showError(getString(R.string.folder_message_contains_special_characters))
            } else if (listFolder.any { it.name == name }) {
                showError(getString(R.string.folder_message_name_exited))
            } else {
                // The listener runs before dismiss, while the binding can still supply inputText.
                listener?.invoke()
                dismiss()
            }
        }
        binding.btnCancel.setSafeClickListener {
            dismiss()
        }
    }

    private fun setSoftInputMode() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
