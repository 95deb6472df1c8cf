/*
 * Shows the saved password in a dimmed dialog, optionally with a note line, and closes on OK. The
 * note's string id and its visibility flag are set through argument delegates in newInstance and
 * read back in setupContent.
 */
package app.garvania.hidefile.dialog

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ads.event.AdsManager
import com.example.base.fragment.argumentDelegate
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogMessagePasswordSuccessBinding
import dramevik.photovideolocker.hidephotovideo.R
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.click
import javax.inject.Inject

@AndroidEntryPoint
class PasswordSuccessDialog : ThemeDialogBase(R.layout.dialog_message_password_success) {

    @Inject
    lateinit var dependency: AdsManager

    @Inject
    lateinit var appPreferences: AppPreferences

    private var noteResId by argumentDelegate<Int>()
    private var isShowNote by argumentDelegate<Boolean>()
    private val binding by viewBinding(DialogMessagePasswordSuccessBinding::bind)


    override fun setupContent() {
        // The dim amount runs from 0 to 1, so 0.85 leaves the content behind the dialog mostly
        // darkened.
        dialog?.window?.setDimAmount(0.85f)
        binding.tvPassword.text = appPreferences.password
        // When this is false, the divider and note keep their layout visibility, and noteResId is
        // never read.
        if (isShowNote) {
            binding.divider.isVisible = true
            binding.tvMessageNote.isVisible = true
            binding.tvMessageNote.text = getString(noteResId)
        }
    }

    override fun onDialogReady() {
        binding.btnOK.click {
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            @StringRes
            noteResId: Int,
            showNote: Boolean
        ): PasswordSuccessDialog {
            // The arguments are set on the fresh instance before it is shown.
            return PasswordSuccessDialog().apply {
                this.noteResId = noteResId
                isShowNote = showNote
            }
        }

    }
}
