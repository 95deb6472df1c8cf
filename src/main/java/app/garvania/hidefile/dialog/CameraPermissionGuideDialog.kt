/*
 * Shows a camera permission guide whose message text is a fragment argument written by
 * newInstance. The updateViews override fills in the message and makes the window transparent and
 * full width. The setupClickListeners override wires the buttons: only confirm invokes the
 * callback, with true, while cancel and a tap on the root just dismiss without reporting anything.
 */
package app.garvania.hidefile.dialog

import android.view.ViewGroup
import com.example.base.BaseDialog
import com.example.base.fragment.argumentDelegate
import databinding.DialogPermissionCameraGuideBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import clicks.setOnClick

class CameraPermissionGuideDialog : BaseDialog(R.layout.dialog_permission_camera_guide) {
    private val binding: DialogPermissionCameraGuideBinding by viewBinding(DialogPermissionCameraGuideBinding::bind)
    var callback: ((Boolean) -> Unit)? = null // Lambda callback function to return result

    /**
     * This value lives in the fragment arguments through the delegate, so it must be assigned in
     * newInstance before the dialog is shown.
     */
    private var titleMessage by argumentDelegate<String>()

    override fun updateViews() {
        binding.tvMessage.text = titleMessage
        try {
            // When no window exists yet, the Elvis return leaves the cancelable flag untouched.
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

    override fun setupClickListeners() {
        binding.llRoot.setOnClick {
            dismiss()
        }
        binding.btnCancel.setOnClick {
            dismiss()
        }
        binding.btnConfirm.setOnClick {
            callback?.invoke(true)
            dismiss()
        }
    }

    companion object CameraGuideFactory {
        fun newInstance(titleMessage: String): CameraPermissionGuideDialog {
            return CameraPermissionGuideDialog().apply {
                this.titleMessage = titleMessage
            }
        }
    }
}
