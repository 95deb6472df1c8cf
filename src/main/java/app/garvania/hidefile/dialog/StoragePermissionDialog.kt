/*
 * Shows a permission prompt anchored to the bottom of a heavily dimmed screen. It closes on an
 * outside touch, or after the accept button calls the listener.
 */
package app.garvania.hidefile.dialog

import android.view.Gravity
import clicks.onClick
import app.binding.AcceptBinding as DialogStoragePermissionBinding
import dramevik.photovideolocker.hidephotovideo.R
import by.kirich1409.viewbindingdelegate.viewBinding

class StoragePermissionDialog : FolderDialogBase(R.layout.dialog_storage_permission) {

    var listener: (() -> Unit)? = null
    private val binding: DialogStoragePermissionBinding by viewBinding(DialogStoragePermissionBinding::bind)

    override fun setupContent() {
        val win = dialog!!.window ?: return
        // Dim amount ranges from 0, no dimming, to 1, fully dark.
        dialog?.window?.setDimAmount(0.85f)
        win.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        binding.btnAccept.onClick {
            listener?.invoke()
            dismiss()
        }
    }
}
