/*
 * Restores hidden files one at a time through the view model's repositories and emits a progress
 * action after each file. It then removes the files from the in-memory lists, refreshes folder
 * counts, emits Done and finally requests a backup.
 */
package app.garvania.hidefile.features.main.hidefileflow

import jsg.garvania.hidefile.domain.data.HiddenFileItem

suspend fun invokeCoroutine(
    files: List<HiddenFileItem>,
    viewModel: HideFileHostViewModel
) {
    files.forEachIndexed { index, hiddenFileModel ->
        // Only files that could be marked are restored; progress is reported for every file
        if (viewModel.fileDbRepository.makeFileDeleting(hiddenFileModel.id)) {
            // The record is read after it is marked; the !! throws if no row exists.
            val hiddenFile = viewModel.fileDbRepository.getFileById(hiddenFileModel.id)!!
            viewModel.fileStorageRepository.restoreFile(hiddenFileModel)
            viewModel.fileDbRepository.deleteFileIfExists(hiddenFile.id)

            viewModel.folderStorageRepository.scanFiles(
                arrayOf(hiddenFileModel.encryptedPath, hiddenFileModel.path)
            )
        }
        // Integer division: three files give 33, 66, 100. An empty list never reaches this line.
        val percent = (index + 1) * 100 / files.size
        viewModel.hideFileAction.emit(HideFileAction.UpdateProgress(percent))
    }

    viewModel.hiddenFiles.value?.let { current ->
        viewModel.hiddenFiles.value = current.toMutableList().also { it.removeAll(files) }
    }
    // The !! requires files to be set already; removeAll drops items that are equal to the
    // restored ones.
    val remaining = viewModel.files.value!!.toMutableList().also { it.removeAll(files) }
    viewModel.files.value = remaining
    viewModel.emptyState.value = remaining.isEmpty()

    viewModel.updateFolderCounts()

    viewModel.hideFileAction.emit(HideFileAction.Done)

    viewModel.backupFileLifecycle.requestBackup()
}
