/*
 * Shows a dialog whose single open button closes it and then runs the caller's confirmAction, if
 * one is set.
 */
package app.garvania.hidefile.dialog

import com.example.base.BaseDialogFragment
import databinding.DialogFolderModeOpenBinding
import dramevik.photovideolocker.hidephotovideo.R
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.click

class FolderModeOpenDialog : BaseDialogFragment(R.layout.dialog_folder_mode_open) {

    private val binding by viewBinding(DialogFolderModeOpenBinding::bind)

    var confirmAction: (() -> Unit)? = null

    override fun setupContent() {}

    override fun onDialogReady() {
        binding.btnOpen.click {
            // Dismiss is requested first, so the dialog closes even when confirmAction is null.
            dismiss()
            confirmAction?.invoke()
        }
    }
}
