package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder

import ads.event.AdState
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.base.fragment.collectOnLifecycle
import com.example.base.fragment.collectSharedFlow
import com.example.base.fragment.collectStateFlow
import databinding.EmailSettingBinding
import app.binding.FileListBinding
import app.binding.RetryMessageBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewutil.hide
import clicks.setOnSafeClickListener
import app.viewutil.setupRecyclerView
import app.viewutil.show
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.features.main.MainActivity
import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import app.garvania.hidefile.features.main.hidefileflow.HideFileEvent
import app.garvania.hidefile.features.main.hidefileflow.HideFileHostViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ads.ActionType

/**
 * Displays the files of a folder inside the hide-file flow and handles selecting them.
 */
abstract class BaseListFileInFolderFragment :
    BaseHideFileFragment(R.layout.fragment_list_file_in_folder) {

    override val binding by viewBinding(FileListBinding::bind)

    override val hostViewModel: HideFileHostViewModel by
        viewModels(ownerProducer = { requireParentFragment() })

    private val listViewModel: ListFileInFolderViewModel by viewModels()

    override val moveAction: ActionType = ActionType.ACTION_MOVE_FILE_IN_LIST_INTO_FOLDER
    override val unhideAction: ActionType = ActionType.ACTION_UN_HIDE_FILE_IN_LIST_INTO_FOLDER
    override val deleteAction: ActionType = ActionType.ACTION_DELETE_FILE_IN_LIST_INTO_FOLDER
    override val captureAction: ActionType = ActionType.ACTION_VIEW_FILE_INTO_FOLDER
    override val addAction: ActionType = ActionType.ACTION_ADD_FROM_MEDIA_HIDDEN_INTO_FOLDER

    @get:StringRes
    abstract val titleRes: Int
    override val recyclerView: RecyclerView
        get() = binding.rvListFile

    override val addButton: AppCompatImageView
        get() = binding.btnAdd
    override val deleteButton: AppCompatTextView
        get() = binding.btnDelete
    override val moveButton: AppCompatTextView
        get() = binding.btnMove

    override val unhideButton: AppCompatTextView
        get() = binding.btnUnHide


    override val bottomBar: ConstraintLayout
        get() = binding.clActionButton

    override val backupErrorLayout: RetryMessageBinding
        get() = binding.includebackupError

    override val emailSettingLayout: EmailSettingBinding
        get() = binding.includeEmailSetting

    override fun setUpViews() {
        super.setUpViews()
        binding.tvNoPhotoInFolder.text = getString(titleRes)
        binding.btnMove.isVisible = hostViewModel.isInitialLoad
        binding.titleToolbar.text = hostViewModel.currentFolder?.name
    }

    override fun setUpAdmob() {
        super.setUpAdmob()
        adsManager.loadAd(requireActivity(), ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER)
        adsManager.loadAd(requireActivity(), ActionType.ANCHORED_LIST_FILE_ADD)
        adsManager.loadAd(requireActivity(), ActionType.ACTION_ADD_FROM_MEDIA_HIDDEN_INTO_FOLDER)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.btnBack.setOnSafeClickListener {
            listViewModel.onBackClicked()
        }
        binding.btnSelect.setOnSafeClickListener {
            binding.btnSelectAll.setImageResource(R.drawable.ic_media_add_header_un_checked)
            listViewModel.selectionMode.value = !listViewModel.selectionMode.value

        }
        binding.btnSelectAll.setOnSafeClickListener {
            // Selects every file unless all of them are already selected
            val isAllHidden = hostViewModel.hiddenFiles.value?.all { it.isHidden } ?: false
            val selectAll = !isAllHidden


            hostViewModel.hiddenFiles.value?.forEach { it.isHidden = selectAll }
            updateActionButtons(selectAll)
            updateSelectAllState()
        }
        binding.clActionButton.setOnSafeClickListener {
            // Swallows clicks on the action bar
        }
    }

    override fun observeFlows() {
        super.observeFlows()

        collectStateFlow(hostViewModel.hiddenFiles) { hiddenFiles ->
            if (hiddenFiles == null) return@collectStateFlow
            if (hiddenFiles.isNotEmpty()) {
                backupErrorLayout.groupBackupError.isVisible = isBackupErrorShown()
            }
            emailSettingLayout.groupEmailSetting.isVisible = shouldShowAppPrompt(hiddenFiles)
            adapter.updateData(hiddenFiles.reversed().toMutableList())
            setEmptyViewVisible(hiddenFiles.isEmpty())
            binding.btnSelect.isVisible = hiddenFiles.isNotEmpty()

        }
        collectStateFlow(listViewModel.selectionMode) { isSelectionMode ->
            setSelectionMode(isSelectionMode)
            setMoveButtonVisible(isSelectionMode)
            addButton.isVisible = !isSelectionMode
            binding.btnSelect.text = requireContext().getString(
                if (isSelectionMode) R.string.all_cancel else R.string.all_select
            )
            binding.btnSelectAll.isVisible = isSelectionMode
        }

        collectOnLifecycle {
            combine(
                listViewModel.selectionMode,
                hostViewModel.files
            ) { isSelectionMode, files ->
                isSelectionMode to files
            }.collect { (isSelectionMode, files) ->
                adapter.updateSelectionMode(isSelectionMode, files)
            }
        }

        collectStateFlow(hostViewModel.hiddenCount) { count ->
            if (count == null) return@collectStateFlow
            showHiddenSuccessMessage(count)
            hostViewModel.hiddenCount.value = null
            recyclerView.setupRecyclerView(adapter)
        }

        collectSharedFlow(hostViewModel.navigationEvents) { action ->
            when (action) {
                is HideFileAction.UpdateProgress -> {
                    if (hostViewModel.pendingFile != null) {
                        return@collectSharedFlow
                    }
                    hostViewModel.sendEvent(HideFileEvent.UpdateProgress(action.percent))
                }

                is HideFileAction.Done -> {
                    onItemLongPressed(false)
                }

                is HideFileAction.Cancel -> {
                    onItemLongPressed(false)
                }

                is HideFileAction.Confirm -> {
                    hostViewModel.sendEvent(HideFileEvent.Cancel)
                    (activity as? MainActivity)?.b0(getString(dramevik.photovideolocker.hidephotovideo.R.string.folder_message_move_fail))
                }

                is HideFileAction.Delete -> {
                    if (hostViewModel.pendingFile != null) {
                        return@collectSharedFlow
                    }
                    onItemLongPressed(false)
                    lifecycleScope.launch(Dispatchers.Main) {
                        handleDeleteCompleted()
                    }
                }

                is HideFileAction.Start -> hostViewModel.sendEvent(HideFileEvent.Cancel)

                is HideFileAction.Refresh -> {
                    val selectAll = !(hostViewModel.hiddenFiles.value?.all { it.isHidden } ?: false)
                    hostViewModel.hiddenFiles.value?.forEach { it.isHidden = selectAll }
                    updateActionButtons(selectAll)
                    updateSelectAllState()
                }

                is HideFileAction.UpdateAllSelectState -> binding.btnSelectAll.setImageResource(
                    if (!action.isAllSelect) R.drawable.ic_media_add_header_un_checked else R.drawable.ic_all_checked
                )

                else -> Unit
            }
        }
        collectSharedFlow(listViewModel.actions) { action ->
            when (action) {
                HideFileAction.Dismiss -> {
                    hostViewModel.hiddenFiles.value = null
                    hostViewModel.currentFolder = null
                    hostViewModel.navigateBack()
                }

                else -> Unit
            }
        }

        collectSharedFlow(adsManager.adState) { state ->
            when (state) {
                is AdState.Banner -> {
                    if (state.action != ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER) return@collectSharedFlow
                    binding.layoutBannerNative.setAdSize(
                        state.width, state.height, state.mode
                    )
                    binding.layoutBannerNative.show()
                }

                is AdState.Empty -> {
                    if (state.action != ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER) return@collectSharedFlow
                    binding.layoutBannerNative.hide()
                }

                is AdState.Loaded -> {
                    if (state.action != ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER) return@collectSharedFlow
                    binding.layoutBannerNative.show()
                    binding.layoutBannerNative.setAdView(state.adView)
                }

                is AdState.Native -> {
                    if (state.action != ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER) return@collectSharedFlow
                    binding.layoutBannerNative.showNativeAd(
                        state.nativeAd, state.template
                    )
                }

                else -> Unit
            }
        }
    }

    open fun setEmptyViewVisible(isEmpty: Boolean) {
        binding.tvNoPhotoInFolder.isVisible = isEmpty
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adsManager.destroyAd(ActionType.ANCHORED_LIST_FILE_HIDDEN_INTO_FOLDER)
    }

    override fun handleBackPressed() {
        listViewModel.onBackClicked()
    }

    override fun onItemLongPressed(isSelect: Boolean) {
        listViewModel.selectionMode.value = isSelect
    }
}
