/*
 * A message dialog with one OK button that runs an optional onConfirm callback and then dismisses.
 * create stores the message through argumentDelegate for bindData to show in tvMessage, and the
 * callback can be set directly or through setOnConfirm.
 */
package app.garvania.hidefile.dialog

import com.example.base.BaseHideFileFragment
import com.example.base.fragment.argumentDelegate
import clicks.onClick
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.MessageDialogBinding2 as DialogMessageNoIconBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class MessageNoIconDialog : BaseHideFileFragment(R.layout.message_dialog2) {

    private val binding by viewBinding(DialogMessageNoIconBinding::bind)
    private var message: String by argumentDelegate()

    /** Called when the user taps OK. */
    var onConfirm: (() -> Unit)? = null

    /**
     * The JVM name avoids a clash with the setter Kotlin generates for the onConfirm property,
     * which would otherwise have the same setOnConfirm signature.
     */
    @JvmName("setOnConfirmAction")
    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    override fun bindData() {
        binding.tvMessage.text = message
    }

    override fun setupListeners() = with(binding) {
        binding.btnOK.onClick {
            onConfirm?.invoke()
            dismiss()
        }
    }

    companion object Factory {
        fun create(message: String) = MessageNoIconDialog().apply {
            this.message = message
        }
    }
}
