/*
 * Shows a policy prompt whose accept button raises a stored acceptance counter and, when the
 * toggle is checked, sets showVideoDownloadPolicy before calling onAccept and dismissing. The
 * btnNotShowAgain row is made visible only when that counter is already above zero.
 */
package app.garvania.hidefile.dialog

import android.view.View
import clicks.clickUtils
import com.example.preference.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.vaultcalculator.hidefile.databinding.DialogVideoDownloadPolicyBinding
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Dialog hiển thị chính sách tải video
 * Cho phép người dùng chấp nhận và tùy chọn "không hiển thị lại"
 */
@AndroidEntryPoint
class ConfirmDialog : PinDialogBase(R.layout.dialog_video_download_policy) {
    private val binding by viewBinding(DialogVideoDownloadPolicyBinding::bind)

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Starts false and flips on each tap of btnNotShowAgain, so accepting without tapping the
     * toggle leaves showVideoDownloadPolicy unchanged.
     */
    private var accepted = false
    var onAccept: (() -> Unit)? = null

    override fun setupContent() {
        // The counter grows on every accept, so after one earlier acceptance it reads 1 and the
        // toggle row is shown.
        if (appPreferences.acceptPolicyVideoDownloadCount2 > 0){
            binding.btnNotShowAgain.visibility = View.VISIBLE
        }
    }

    override fun onDialogReady() {
        super.onDialogReady()

        binding.btnNotShowAgain.clickUtils {
            accepted = !accepted
            // The icon follows accepted: an odd number of taps shows it checked, an even number
            // unchecked.
            binding.checkBoxIcon.setImageResource(
                if (accepted) R.drawable.ic_browser_checkbox_policy
                else R.drawable.ic_browser_un_check_policy
            )
        }

        binding.btnAccept.clickUtils {
            if (accepted){
                appPreferences.showVideoDownloadPolicy = true
            }
            // Counted whether or not the toggle is checked; preferences are written before
            // onAccept runs, then the dialog dismisses.
            appPreferences.acceptPolicyVideoDownloadCount2 += 1
            onAccept?.invoke()
            dismiss()
        }
    }
}
