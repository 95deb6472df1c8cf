package app.garvania.hidefile.features.main.hidefileflow

import jsg.garvania.hidefile.domain.data.HiddenFileItem

// The names the other-files add screen calls the host view model's members by.
fun HideFileHostViewModel.currentOpenFile(): HiddenFileItem? = selectedFile
fun HideFileHostViewModel.setOpenedFile(file: HiddenFileItem?) { selectedFile = file }
fun HideFileHostViewModel.hideOtherFiles(files: List<HiddenFileItem>) = addHiddenFiles(files)
