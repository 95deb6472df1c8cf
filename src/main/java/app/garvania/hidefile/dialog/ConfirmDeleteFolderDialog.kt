package app.garvania.hidefile.dialog

import com.example.base.BaseHideFileFragment
import clicks.onClick
import dramevik.photovideolocker.hidephotovideo.R
import jsg.vaultcalculator.hidefile.databinding.DialogConfirmDeleteFolderBinding
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * A dialog shown when the user attempts to delete a folder.
 * Presents two options:
 *  - delete the folder
 *  - delete the folder and its files
 * Invokes [onDeleteFolder] or [onDeleteFolderAndFile] accordingly.
 */
class ConfirmDeleteFolderDialog : BaseHideFileFragment(R.layout.dialog_confirm_delete_folder) {

    private val binding by viewBinding(DialogConfirmDeleteFolderBinding::bind)

    /** Tracks which choice is currently selected: true = folder only, false = folder + files. */
    private var deleteFolderOnly: Boolean = true

    /** Called when the folder option is selected and the user taps remove. */
    var onDeleteFolder: (() -> Unit)? = null

    /** Called when the folder and files option is selected and the user taps remove. */
    var onDeleteFolderAndFile: (() -> Unit)? = null

    override fun bindData() = Unit

    override fun setupListeners() = with(binding) {
        binding.selectDeleteFolder.onClick {
            deleteFolderOnly = true
            binding.iconDeleteFolder.setImageResource(R.drawable.ic_dialog_confirm_selected)
            binding.iconDeleteFolderAndFile.setImageResource(R.drawable.ic_dialog_confirm_un_select)
        }
        binding.selectDeleteFolderAndFile.onClick {
            deleteFolderOnly = false
            binding.iconDeleteFolderAndFile.setImageResource(R.drawable.ic_dialog_confirm_selected)
            binding.iconDeleteFolder.setImageResource(R.drawable.ic_dialog_confirm_un_select)
        }
        binding.btnRemove.onClick {
            if (deleteFolderOnly) onDeleteFolder?.invoke() else onDeleteFolderAndFile?.invoke()
            dismiss()
        }
        binding.btnCancel.onClick { dismiss() }
    }

    companion object {
        /** Factory method to create an instance of this dialog. */
        fun create() = ConfirmDeleteFolderDialog()
    }
}
