/*
 * Shows a fixed message dialog whose only action, the OK button, closes it. setupContent adds
 * nothing, and no callback reports the dismissal to the caller.
 */
package app.garvania.hidefile.dialog

import clicks.onClick
import com.example.base.BaseDialogFragment
import app.binding.ScrollMessageDialogBinding as DialogIntroBrowserBinding
import dramevik.photovideolocker.hidephotovideo.R
import by.kirich1409.viewbindingdelegate.viewBinding

class IntroBrowserDialog : BaseDialogFragment(R.layout.dialog_intro_browser) {

    private val binding: DialogIntroBrowserBinding by viewBinding(DialogIntroBrowserBinding::bind)

    override fun setupContent() {}

    override fun onDialogReady() {
        binding.btnOK.onClick { dismiss() }
    }

    companion object
}
