package app.garvania.hidefile.dialog

import androidx.lifecycle.lifecycleScope
import clicks.onClick
import dispatchers.AppDispatchers
import com.example.base.BaseHideFileFragment
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.ProcessingDialogBinding as DialogMigrationInternalProgressBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * A non-cancelable dialog that shows data migration progress as a percentage,
 * with a loading title whose trailing dots cycle every half second.
 */
class MigrationProgressDialog : BaseHideFileFragment(R.layout.dialog_migration_internal_progress) {

    private val binding by viewBinding(DialogMigrationInternalProgressBinding::bind)

    /**
     * Called when the user taps the close button.
     */
    var onClose: (() -> Unit)? = null

    /**
     * Updates the progress indicator and the percent label.
     * Does nothing while the dialog is not added.
     *
     * @param progress integer percentage 0..100.
     */
    fun setProgress(progress: Int) {
        if (!isAdded) return
        binding.progressIndicator.progress = progress
        binding.percentText.text = "$progress%"
    }

    override fun bindData() {
        lifecycleScope.launch(AppDispatchers.main()) {
            var dotCount = 0
            while (true) {
                dotCount = (dotCount + 1) % 4
                val dots = when (dotCount) {
                    1 -> "."
                    2 -> ".."
                    3 -> "..."
                    else -> ""
                }
                binding.upgradeText.text =
                    getString(R.string.title_upgrade_data_loading) + dots
                delay(500)
            }
        }
        dialog?.setCancelable(false)

        if (isAdded) {
            if (binding.progressIndicator.progress == 100) {
                dismiss()
            }

        }
    }

    override fun setupListeners() = with(binding) {
        binding.btnClose.onClick {
            onClose?.invoke()
            dismiss()
        }
    }

    companion object {
        fun create(): MigrationProgressDialog = MigrationProgressDialog()
        fun newInstance() = create()
    }
}
