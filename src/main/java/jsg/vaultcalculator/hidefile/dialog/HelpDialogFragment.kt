package jsg.vaultcalculator.hidefile.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dramevik.photovideolocker.hidephotovideo.R

/** How to cancel the subscription; its button runs the screen's purchase action. */
class HelpDialogFragment : DialogFragment() {
    private var action: (() -> Unit)? = null

    fun setAction(action: () -> Unit) {
        this.action = action
    }

    fun setOnConfirmClick(action: () -> Unit) = setAction(action)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.sub_help_message)
            .setPositiveButton(R.string.sub_help_confirm) { _, _ -> action?.invoke() }
            .create()

    companion object {
        fun newInstance() = HelpDialogFragment()
    }
}
