/*
 * Shows a permission-guide dialog that inflates its own view binding and reports the user's choice
 * through a Boolean callback. Once the view exists, the window is made transparent and full width.
 * Then the tap handlers are wired: confirm reports true, while the close icon or the container
 * reports false, and each one dismisses afterwards. The binding lives only from onCreateView to
 * onDestroyView, so every access goes through a safe call.
 */
package app.garvania.hidefile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.PermissionGuideBinding
import clicks.setOnClick

class CallbackDialog : DialogFragment() {
    private var binding: PermissionGuideBinding? = null
    /**
     * This is a plain property that the caller sets after newInstance; while it is null, every tap
     * just dismisses without reporting.
     */
    var callback: ((Boolean) -> Unit)? = null // Lambda callback function to return result

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PermissionGuideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDialogWindow()
        setupClickListeners();
    }

    private fun applyDialogWindow() {
        try {
            // If there is no dialog or window, the Elvis return skips setCancelable too;
            // exceptions from the window setup are printed and swallowed.
            dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } ?: return
            dialog?.setCancelable(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupClickListeners() {
        applyDialogWindow()
        binding?.container?.setOnClick {
            callback?.invoke(false)
            dismiss()
        }
        binding?.ivClose?.setOnClick {
            callback?.invoke(false)
            dismiss()
        }
        binding?.btnConfirm?.setOnClick {
            callback?.invoke(true)
            dismiss()
        }
    }

    companion object CallbackDialogFactory {
        fun newInstance(): CallbackDialog {
            return CallbackDialog()
        }
    }
}
