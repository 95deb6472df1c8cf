/*
 * Shows a bottom sheet asking the user to reconnect, which back presses and outside taps cannot
 * close. Callers set reconnectAction and cancelAction before showing it. Each button runs its
 * optional action, then dismisses the sheet. The binding is created in onCreateView and held
 * through autoCleared. onStart forces the sheet fully expanded once the view sits inside the
 * dialog's container.
 */
package jsg.vaultcalculator.hidefile.features.splash

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.NetworkRequiredSheetBinding
import jsg.garvania.hidefile.features.splash.HiltBottomSheetFragment
import clicks.onClick
import delegates.autoCleared

class NetworkRequiredBottomSheet : HiltBottomSheetFragment() {

    /**
     * Both actions are optional. A null action still lets its button dismiss the sheet.
     */
    var reconnectAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null

    private var binding: NetworkRequiredSheetBinding by autoCleared()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NetworkRequiredSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetBehavior.from throws unless the view carries that behavior, so the sheet's
        // direct parent is passed instead of the fragment view itself.
        val bottomSheet = this@NetworkRequiredBottomSheet.requireView().parent as View
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make sheet non-dismissible
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        // Handle "Cancel" button click
        binding.cancelText.onClick {
            cancelAction?.invoke()
            dismiss()
        }

        // Handle "Reconnect" button click
        binding.reconnectText.onClick {
            reconnectAction?.invoke()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }
}
