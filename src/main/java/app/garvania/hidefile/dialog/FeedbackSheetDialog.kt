/*
 * Shows a bottom sheet whose single OK button reports taps to its listener. onCreateDialog
 * restyles the sheet container once it is shown, setupObservers wires the button, and setupViews
 * does nothing.
 */
package app.garvania.hidefile.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import clicks.onClick
import app.binding.StatusDialogBinding
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.base.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class FeedbackSheetDialog : BaseBottomSheetFragment(R.layout.bottom_sheet_send_feedback) {

    var listener: (() -> Unit)? = null
    
    private val binding: StatusDialogBinding by viewBinding(StatusDialogBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Gives the bottom sheet container its own background once shown.
            setOnShowListener {
                (findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                    .setBackgroundResource(R.drawable.bg_all_bottom_sheet)
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
    }

    override fun setupObservers() {
        // Unlike the other dialogs here, the tap does not dismiss the sheet, so only the listener
        // decides what happens next.
        binding.okButton.onClick { listener?.invoke() }
    }


    companion object {
        fun newInstance(): FeedbackSheetDialog = FeedbackSheetDialog()

    }
}
