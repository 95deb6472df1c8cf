/*
 * Displays a non-cancelable progress bar and percentage, with a message string resource passed as
 * an argument. Callers show it through showIfNotAdded and push values through setProgress; both
 * are guarded by isAdded. The close button fires the callback and dismisses the dialog.
 */
package app.garvania.hidefile.dialog

import androidx.fragment.app.FragmentManager
import com.example.base.BaseDialog
import com.example.base.fragment.argumentDelegate
import app.binding.HidingProgressBinding as DialogProgressBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import clicks.setOnClick

class ProgressDialog : BaseDialog(R.layout.hiding_progress) {

    private val binding: DialogProgressBinding by viewBinding(DialogProgressBinding::bind)

    private var messDoing by argumentDelegate<Int>()
    var callback: (() -> Unit)? = null

    fun setProgress(progress: Int) {
        // Updates sent before the fragment is attached are dropped; setProgress(40) sets the bar
        // to 40 and the label to "40%".
        if (!isAdded) return

        binding.lpiProcessing.progress = progress
        binding.tvPercent.text = "$progress%"
    }

    fun showIfNotAdded(fm: FragmentManager) {
        if (!isAdded) show(fm, ProgressDialog::class.java.name)
    }

    override fun updateViews() {
        binding.tvHiding.text = getString(messDoing)
        dialog?.setCancelable(false)
        // If progress has already reached 100 when the views are refreshed, the dialog closes
        // itself.
        if (isAdded && binding.lpiProcessing.progress == 100) {
            dismiss()
        }
    }

    override fun setupClickListeners() {
        binding.btnClose.setOnClick {
            callback?.invoke()
            dismiss()
        }
    }

    companion object ProgressFactory {
        fun newInstance(message: Int = R.string.add_label_hiding): ProgressDialog {
            return ProgressDialog().apply {
                this.messDoing = message
            }
        }
    }
}
