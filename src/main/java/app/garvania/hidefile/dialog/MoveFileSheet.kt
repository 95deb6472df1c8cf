/*
 * Bottom sheet that lists folders so the user can pick one; OK reports the picked folder id and a
 * tap on layerCreateFolder hands the current list to onFoldersChosen. The list arrives through the
 * fragment arguments in create and can be replaced in place by setFolders. FolderAdapter gets this
 * sheet as its listener, and onFolderSelected stores the pick in selectedFolderId, where -1 means
 * none. OK starts disabled in setupViews and is enabled by a selection or by setFolders.
 * onDestroyView clears every item's isSelected flag.
 */
package app.garvania.hidefile.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import clicks.clickUtils
import com.example.base.fragment.argumentDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dramevik.photovideolocker.hidephotovideo.R
import app.binding.CreateFolderDialogBinding as BottomSheetMoveFileBinding
import jsg.vaultcalculator.hidefile.domain.data.FolderModel
import jsg.vaultcalculator.hidefile.features.base.BaseBottomSheetFragment
import kotlin.math.min
import by.kirich1409.viewbindingdelegate.viewBinding

class MoveFileSheet :
    BaseBottomSheetFragment(R.layout.bottom_sheet_move_file), FolderSelectListener {

    /**
     * A mutable copy, because setFolders clears and refills it in place; the FolderModel items are
     * still the caller's objects, as toMutableList copies only the list.
     */
    private var listFolder: MutableList<FolderModel> by argumentDelegate()
    private val binding by viewBinding(BottomSheetMoveFileBinding::bind)
    private lateinit var adapter: FolderAdapter
    /**
     * setFolders enables OK even when no item is selected, and in that case -1 is what
     * onFolderIdConfirmed receives.
     */
    private var selectedFolderId: Int = -1

    var onFoldersChosen: ((List<FolderModel>) -> Unit)? = null
    var onFolderIdConfirmed: ((Int) -> Unit)? = null

    companion object{
        fun create(listFolder: List<FolderModel>): MoveFileSheet {
            return MoveFileSheet().apply {
                this.listFolder = listFolder.toMutableList()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.4f)
        // Sheet styling and sizing wait until the dialog is shown.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            configureBottomSheet(
                dialog,
                this,
                dialogInterface
            )
        }
        return dialog
    }

    private fun configureBottomSheet(
        dialog: Dialog,
        baseBottomSheetFragment: MoveFileSheet,
        dialogInterface: DialogInterface
    ) {
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundResource(R.drawable.bg_all_bottom_sheet)
        val width = baseBottomSheetFragment.resources.displayMetrics.widthPixels
        val height = baseBottomSheetFragment.resources.displayMetrics.heightPixels
        // Landscape uses the full height; portrait uses three quarters, e.g. a 2400px tall screen
        // gives 1800.
        val peekHeight = when {
            width > height -> height
            else -> (height * 0.75).toInt()
        }
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = peekHeight
        // Opened fully expanded and with dragging off.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        binding.btnOK.isEnabled = enabled
        binding.btnOK.setBackgroundResource(
            if (enabled) R.drawable.bg_all_text_view_oval_gradient
            else R.drawable.bg_all_text_view_oval_disable
        )
    }

    private fun showFolders(folders: List<FolderModel>, scrollToTop: Boolean) {
        // With an empty list the divider and list are hidden, and the adapter keeps its previous
        // items.
        binding.line.isInvisible = folders.isEmpty()
        binding.listItem.isGone = folders.isEmpty()
        if (folders.isEmpty()) return

        adapter.setFolders(folders)

        // The list height is the row count times 76sdp, capped at 38% of the screen; e.g. a 2400px
        // screen caps it at 912px.
        val maxHeight = (resources.displayMetrics.heightPixels * 0.38).toInt()
        val wantedHeight = folders.size * resources.getDimensionPixelSize(R.dimen._76sdp)
        val lp = binding.listItem.layoutParams
        lp.height = min(maxHeight, wantedHeight)
        binding.listItem.layoutParams = lp

        if (scrollToTop) {
            binding.listItem.smoothScrollToPosition(0)
        }
    }

    fun setFolders(listFolder: List<FolderModel>) {
        this.listFolder.clear()
        this.listFolder.addAll(listFolder)
        // The selection comes from the incoming items' isSelected flags; the first match wins.
        selectedFolderId = listFolder.find { it.isSelected }?.id ?: -1
        showFolders(listFolder, scrollToTop = true)
        setConfirmEnabled(true)
    }

    override fun onFolderSelected(folderId: Int) {
        selectedFolderId = folderId
        setConfirmEnabled(true)
    }

    override fun onDestroyView() {
        // These are the caller's objects, so clearing the flags keeps the selection from carrying
        // over into the caller's list.
        listFolder.filter { it.isSelected }.forEach { it.isSelected = false }
        super.onDestroyView()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.listItem.layoutManager = layoutManager
        adapter = FolderAdapter(this)
        binding.listItem.adapter = adapter

        setConfirmEnabled(false)
        showFolders(listFolder, scrollToTop = false)
    }

    override fun setupObservers() {
        binding.layerCreateFolder.clickUtils {
            setConfirmEnabled(false)
            // The current pick is deselected and its row refreshed before the list is handed out;
            // selectedFolderId itself is left unchanged.
            if (selectedFolderId != -1) {
                val index = listFolder.indexOfFirst { it.id == selectedFolderId }
                listFolder[index].isSelected = false
                adapter.notifyItemChanged(index)
            }
            // The caller receives the live listFolder, not a copy.
            onFoldersChosen?.invoke(listFolder)
        }

        binding.btnCancel.clickUtils { dialog?.dismiss() }

        binding.btnOK.clickUtils {
            onFolderIdConfirmed?.invoke(selectedFolderId)
            dialog?.dismiss()
        }
    }
}
