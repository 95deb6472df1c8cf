/*
 * Hides each file through storage, backs up its record and rescans its plain and encrypted paths,
 * emitting percent progress on reloadEvents; afterwards it marks hidden data as created, emits
 * success events and requests a backup.
 */
package app.garvania.hidefile.features.main.hidefileflow

import app.logging.DateUtils
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HideFilesFlow(
	private val files: List<HiddenFileItem>,
	private val viewModel: HideFileHostViewModel,
	private val count: Int?,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		delay(300)
		files.forEachIndexed { index, file ->
			if (viewModel.fileDbRepository.getFileById(file.id) != null) {
				// An id already present in the database is shifted by the current time in
				// milliseconds before hiding.
				file.id += DateUtils.INSTANCE.currentTimeMillis()
			}
			run {
				file.location = viewModel.backupFileLifecycle.itemStateOf(file.note)
				file.idHiddenFolder = count
				if (viewModel.fileStorageRepository.hideFile(file)) {
					viewModel.fileDbRepository.backup(file.toRecord())
					viewModel.folderStorageRepository.scanFiles(arrayOf(file.path2, file.encryptedPath))
				} else {
					// a file that could not be hidden reports no progress
					return@forEachIndexed
				}
			}
			viewModel.reloadEvents.emit(HideFileStatus.UpdateProgress((index + 1) * 100 / files.size))
		}
		delay(600)
		viewModel.appPreferences.setDataHiddenCreated(true)
		// The in-view success event is sent only when a file is selected, and always before the
		// list success event.
		if (viewModel.selectedFile != null) {
			viewModel.reloadEvents.emit(HideFileStatus.HideListFileInViewSuccess(files))
		}
		viewModel.reloadEvents.emit(HideFileStatus.HideListFileSuccess(files))
		viewModel.backupFileLifecycle.requestBackup()
	}
}
