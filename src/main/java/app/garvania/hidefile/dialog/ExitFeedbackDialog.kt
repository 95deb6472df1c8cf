/*
 * Shows a bottom sheet asking whether to exit and restyles its container when shown. The exit
 * button runs whatever the caller stored in confirmAction, and the continue button only dismisses
 * the sheet.
 */
package app.garvania.hidefile.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.binding.ExitDialogBinding
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.base.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.onClick

class ExitFeedbackDialog : BaseBottomSheetFragment(R.layout.bottom_sheet_exit_feedback) {

    private val binding by viewBinding(ExitDialogBinding::bind)

    /**
     * Set by the caller before showing. If it is null, the exit button does nothing, and the sheet
     * never dismisses itself on exit.
     */
    var confirmAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The container is looked up by the bottom sheet's design id, and the cast assumes
            // that view is a FrameLayout.
            setOnShowListener {
                // Replace the default bottom sheet background
                (findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                    .setBackgroundResource(R.drawable.bg_all_bottom_sheet)
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {}

    override fun setupObservers() {
        binding.btnExit.onClick {
            confirmAction?.invoke()
        }
        binding.btnContinue.onClick {
            dialog?.dismiss()
        }
    }

    companion object {
        fun newInstance(): ExitFeedbackDialog {
            return ExitFeedbackDialog()
        }
    }
}
