/*
 * A two-button confirmation dialog with nothing to bind: tapping remove runs the caller's
 * onConfirm callback, if one was set, and then dismisses, while tapping cancel only dismisses.
 */
package app.garvania.hidefile.dialog

import com.example.base.BaseHideFileFragment
import clicks.onClick
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.RemoveDialogBinding as DialogConfirmDeleteBrowserHistoryBinding
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Confirmation dialog shown before deleting browser history.
 */
class ConfirmDeleteBrowserHistoryDialog : BaseHideFileFragment(R.layout.remove_dialog) {

    private val binding by viewBinding(DialogConfirmDeleteBrowserHistoryBinding::bind)

    /** Invoked when the user taps remove. */
    var onConfirm: (() -> Unit)? = null

    override fun bindData() = Unit

    override fun setupListeners() = with(binding) {
        btnRemove.onClick {
            onConfirm?.invoke()
            dismiss()
        }
        btnCancel.onClick { dismiss() }
    }
}
