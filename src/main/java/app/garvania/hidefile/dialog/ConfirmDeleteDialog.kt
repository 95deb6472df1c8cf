/*
 * A confirm-delete dialog built through create, which stores the title and message through
 * argumentDelegate so that bindData can read them back into the two text views. Remove runs
 * onConfirm, if set, and then dismisses, while cancel only dismisses. onConfirm is a plain field
 * rather than an argument, so it has to be assigned on the instance that create returns.
 */
package app.garvania.hidefile.dialog

import android.view.View
import com.example.base.BaseHideFileFragment
import com.example.base.fragment.argumentDelegate
import clicks.onClick
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.RemoveConfirmDialogBinding
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Generic confirm-delete dialog. Shows a title & optional message,
 * then invokes [onConfirm] when the user taps remove.
 */
class ConfirmDeleteDialog : BaseHideFileFragment(R.layout.dialog_confirm_delete) {

    private val binding by viewBinding(RemoveConfirmDialogBinding::bind)
    private var title: String by argumentDelegate()
    private var message: String by argumentDelegate()

    var onConfirm: (() -> Unit)? = null

    override fun bindData() = with(binding) {
        titleText.text = title
        messageText.text = message
        // GONE rather than INVISIBLE means an empty message, which is the create default, takes no
        // space; for example, create("Delete?") shows only the title.
        messageText.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun setupListeners() = with(binding) {
        binding.removeButton.onClick {
            onConfirm?.invoke()
            dismiss()
        }
        binding.cancelButton.onClick { dismiss() }
    }

    companion object {
        fun create(title: String, message: String = "") = ConfirmDeleteDialog().apply {
            this.title = title
            this.message = message
        }
    }
}
