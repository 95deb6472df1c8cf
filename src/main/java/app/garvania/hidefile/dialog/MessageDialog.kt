/*
 * A single-button message dialog: create stores the message through argumentDelegate, bindData
 * copies it into messageText, and OK dismisses without invoking any callback.
 */
package app.garvania.hidefile.dialog

import com.example.base.BaseHideFileFragment
import com.example.base.fragment.argumentDelegate
import clicks.onClick
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.DialogMessageBinding
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * A simple message dialog with a single OK button.
 */
class MessageDialog : BaseHideFileFragment(R.layout.dialog_message) {

    private val binding by viewBinding(DialogMessageBinding::bind)
    private var message: String by argumentDelegate()

    override fun bindData() {
        binding.messageText.text = message
    }

    override fun setupListeners() = with(binding) {
        binding.btnOK.onClick { dismiss() }
    }

    companion object {
        /**
         * The message is held through argumentDelegate rather than a constructor parameter, so
         * create is where it gets supplied.
         */
        fun create(message: String) = MessageDialog().apply {
            this.message = message
        }
    }
}
