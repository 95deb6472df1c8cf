package app.garvania.hidefile.features.main.hidefileflow

import jsg.garvania.hidefile.domain.data.HiddenFileItem

// The names the add screens and their preview call the host view model's members by.
fun HideFileHostViewModel.setSelectedFile(file: HiddenFileItem?) { selectedFile = file }
fun HideFileHostViewModel.getSelectedFile(): HiddenFileItem? = selectedFile
fun HideFileHostViewModel.onEvent(event: HideFileEvent) = sendEvent(event)
fun HideFileHostViewModel.handleEvent(event: HideFileEvent) = sendEvent(event)
// After hiding: the add screen closes and the hidden files join the vault list.
fun HideFileHostViewModel.clearSelection() = navigateBack()
fun HideFileHostViewModel.addFiles(files: List<HiddenFileItem>) = addHiddenFiles(files)
fun HideFileHostViewModel.startHiding() = navigateBack()
fun HideFileHostViewModel.hideMediaFiles(files: List<HiddenFileItem>) = addHiddenFiles(files)
