package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder

import app.binding.EmailSettingBinding
import app.binding.FileListBinding
import app.binding.RetryMessageBinding
import app.garvania.hidefile.features.main.hidefileflow.HideFileAction
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.MediaHiddenAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.base.customviews.ads.BannerNativeContainerLayout
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

// The names the folder's file list calls its binding, adapter and view model by.

internal val FileListBinding.rvListFile: RecyclerView get() = fileList
internal val FileListBinding.clActionButton: ConstraintLayout get() = actionButtons
internal val FileListBinding.includebackupError: RetryMessageBinding get() = backupError
internal val FileListBinding.includeEmailSetting: EmailSettingBinding get() = emailSetting
internal val FileListBinding.tvNoPhotoInFolder: AppCompatTextView get() = noPhotoInFolderText
internal val FileListBinding.layoutBannerNative: BannerNativeContainerLayout get() = bannerNativeContainer

internal fun MediaHiddenAdapter.updateData(files: MutableList<HiddenFileItem>) = submitList(files)

/** Turns the check boxes on or off and binds the list again. */
internal fun MediaHiddenAdapter.updateSelectionMode(enabled: Boolean, files: List<HiddenFileItem>?) {
    selectionMode = enabled
    notifyItemRangeChanged(0, itemCount)
}

/** Selection mode on: back leaves it; off: back closes the folder. */
internal val ListFileInFolderViewModel.selectionMode: MutableStateFlow<Boolean> get() = busyState
internal val ListFileInFolderViewModel.actions: MutableSharedFlow<HideFileAction> get() = events
internal fun ListFileInFolderViewModel.onBackClicked() = onActionRequested()
