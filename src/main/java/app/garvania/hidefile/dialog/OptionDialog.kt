/*
 * Full-screen transparent dialog that reports a yes/no choice through resultCallback.
 * confirmButton passes true and closeImage passes false, each followed by dismiss. A tap on
 * rootContainer dismisses without calling back. The binding is inflated in onCreateView, used in
 * onViewCreated to set up the window and the listeners, and cleared in onDestroyView.
 */
package app.garvania.hidefile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import clicks.clickUtils
import app.binding.RequestAdminPermissionBinding

class OptionDialog : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RequestAdminPermissionBinding? = null
    var resultCallback: ((Boolean) -> Unit)? = null

    companion object {
        fun create(): OptionDialog {
            return OptionDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RequestAdminPermissionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()
        setupClickListeners()
    }

    private fun configureWindow() {
        // Any exception while setting up the window is printed and swallowed, so the dialog still
        // shows with whatever settings were applied before it.
        try {
            if (dialog == null) return
            val window = dialog!!.window ?: return
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Fills the screen over a transparent background, so the layout itself draws whatever
            // backdrop appears.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog?.setCancelable(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupClickListeners() {
        binding?.apply {
            // Dismisses with no callback, so the caller gets neither true nor false.
            rootContainer?.clickUtils {
                dismiss()
            }

            closeImage?.clickUtils {
                resultCallback?.invoke(false)
                dismiss()
            }

            confirmButton?.clickUtils {
                resultCallback?.invoke(true)
                dismiss()
            }
        }
    }
}
