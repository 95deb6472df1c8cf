package app.garvania.hidefile.features.main.hidefileflow

import androidx.lifecycle.viewModelScope
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The names the other-files add screen calls the host view model's members by.
fun HideFileHostViewModel.currentOpenFile(): HiddenFileItem? = selectedFile
fun HideFileHostViewModel.setOpenedFile(file: HiddenFileItem?) { selectedFile = file }
// The documents picked move into the vault, a row each; the other-files list hears when all are in.
fun HideFileHostViewModel.hideOtherFiles(files: List<HiddenFileItem>) =
    viewModelScope.launch(Dispatchers.IO + exceptionHandler, block = HideFilesFlow(files, this, null))
