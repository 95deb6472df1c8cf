package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import dramevik.photovideolocker.hidephotovideo.R
import jsg.vaultcalculator.hidefile.databinding.FragmentTabListMediaFileBinding
import app.garvania.hidefile.dialog.MessageDialog
import jsg.vaultcalculator.hidefile.domain.data.HiddenFileItem
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahidden.HiddenItemType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MediaHiddenListFragment :
    BaseFragmentV2<FragmentTabListMediaFileBinding, MediaHiddenListViewModel>(),
    ISimpleHiddenMediaView,
    ISimpleFolderMediaView {
    override val binding: FragmentTabListMediaFileBinding by viewBinding(FragmentTabListMediaFileBinding::bind)

    /**
     * Scoped to the parent fragment, so every tab under that parent shares one
     * MediaHiddenListViewModel.
     */
    private val viewModel: MediaHiddenListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to the activity, so selection state and the hidden list are shared with other
     * fragments of that activity.
     */
    private val dataShare: DataShareViewModel by viewModels(ownerProducer = { requireActivity() })

    override val headerBinding: View
        get() = binding.headerContainer

    override val noMediaText: TextView
        get() = binding.txtNoMedia

    override val showPopupMenu: View
        get() = binding.viewMenuPopup

    override val clearSelect: View
        get() = binding.imgClearSelect

    override val viewList: RawRecyclerView
        get() = binding.rcMediaHidden

    override val selectAll: View
        get() = binding.imgSelectAll

    override val selectedNum: TextView
        get() = binding.txtSelect

    override val btnChangeListToGrid: View
        get() = binding.imgChangeListToGrid

    override val selectionModeView: View
        get() = binding.tvSelectionModeText

    override val btnLock: View
        get() = binding.imgBtnLock

    override fun onCreate() {
        // Closes the shared player whenever this fragment is created.
        hidePlayerView()
    }

    override fun onObserve() {
        // Any type other than PHOTO or VIDEO gets the all-files texts. The texts are set before
        // super.onObserve() runs.
        when (type) {
            HiddenItemType.PHOTO -> {
                binding.txtHeader.setText(R.string.photos)
                binding.txtNoMedia.setText(R.string.no_pictures_to_display)
            }
            HiddenItemType.VIDEO -> {
                binding.txtHeader.setText(R.string.videos)
                binding.txtNoMedia.setText(R.string.no_videos_to_display)
            }
            else -> {
                binding.txtHeader.setText(R.string.all_files)
                binding.txtNoMedia.setText(R.string.no_files_to_display)
            }
        }
        super.onObserve()

        lifecycleScope.launch {
            dataShare.isSelecting.collectLatest { }
        }

        // File mode applies only while the file tab is shown and the flag is set
        lifecycleScope.launch {
            combine(
                dataShare.isSelecting,
                dataShare.hiddenItemType
            ) { isSelecting, itemType ->
                itemType == HiddenItemType.FILE && isSelecting
            }.collect {
                // Both calls get the same combined flag, so file mode and its views switch
                // together.
                setFileSelectionMode(it)
                updateFileSelectionViews(it)
            }
        }

        // Select-all is shown only while selecting and at least one item is hidden; a null list
        // counts as false.
        lifecycleScope.launch {
            combine(
                dataShare.isSelecting,
                dataShare.listItemMediaHidden
            ) { isSelecting, list ->
                isSelecting && list?.any { it.isHidden } == true
            }.collect {
                updateSelectAllVisibility(it)
            }
        }

        // List actions are shown only outside selection and when the list is non-null and
        // non-empty.
        lifecycleScope.launch {
            combine(
                dataShare.isSelecting,
                dataShare.listItemMediaHidden
            ) { isSelecting, list ->
                !isSelecting && list?.isNotEmpty() == true
            }.collect {
                listActionsView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // Waits 600 ms after the move event before showing the success dialog. The coroutine runs
        // in lifecycleScope, so it is cancelled if the fragment is destroyed first.
        viewModel.moveSuccessEvent.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                delay(600L)
                MessageDialog.newInstance(getString(R.string.folder_message_move_photo_success))
                    .show(childFragmentManager, "MessageDialog")
            }
        }

        selectionModelObserve()
    }


    override fun changeNoDataVisible(isVisible: Boolean) {
        noMediaText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onMenuViewClick(view: View): Boolean {
        // Toggling selection returns false. Every other view id returns whatever the base handler
        // returns.
        when (view.id) {
            binding.tvSelectionModeText.id -> {
                selection.value = !selection.value
            }
            else -> return super.onMenuViewClick(view)
        }

        return false
    }

    override fun onInitViews() {
        super.onInitViews()
        selectionModelObserve()

    }

    private fun selectionModelObserve() {
        lifecycleScope.launch {
            selection.collect {
                // The label reads Cancel while selection is on and Select while it is off.
                binding.tvSelectionModeText.text = getString(
                    if (it) R.string.cancel
                    else R.string.select
                )
            }
        }

        lifecycleScope.launch {
            dataShare.isSelecting.collect {
                // The mode toggle is visible only while the shared isSelecting flag is true.
                binding.tvSelectionModeText.isVisible = it

            }
        }

        lifecycleScope.launch {
            binding.tvSelectionModeText.onClick {
                onMenuViewClick(binding.tvSelectionModeText)
            }
        }
    }

    override fun onSelectFiles(listFiles: ArrayList<HiddenFileItem>) {

    }

    private fun hidePlayerView() {
        App.INSTANCE.closeExoPlayer()
    }
}
